/*
 * Lists added services as yes/no rows and prefixes starred titles with "*". A row carrying a "no"
 * key shows the no choice as selected. Otherwise yes is selected only when "totalamount" differs
 * from "0", and that amount is shown beside the title. payStatus decides whether rows can still be
 * toggled.
 */
package com.belralor.csp.adapter;

import android.widget.TextView;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IncrementApplyAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    /**
     * At 0, every row gets yes/no clicks. Any other value keeps clicks only on rows whose
     * "chargeflag" is 0.
     */
    public int payStatus = 0;

    public IncrementApplyAdapter() {
        super(R.layout.item_increnment_apply_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        String title = item.getString("addedservicename");
        if (item.getInt("starmarking") == 1) {
            title = "*" + item.getString("addedservicename");
        }
        helper.setText(R.id.tv_title, title);
        TextView tv_title = helper.getView(R.id.tv_title);
        // The presence of the "no" key, not its value, decides the no choice, and in that case the
        // amount text is hidden.
        if (item.containsKey("no")) {
            helper.setGone(R.id.tv_money, false);
            helper.setImageResource(R.id.iv_yes, R.drawable.icon_choose_nor);
            helper.setImageResource(R.id.iv_no, R.drawable.btn_yes);
        } else {
            // The comparison is on text, so "0.00" counts as nonzero: it selects yes and shows
            // "（¥0.00）".
            if (!item.getString("totalamount", "0").equals("0")) {
                helper.setVisible(R.id.tv_money, true);
                helper.setText(R.id.tv_money, "（¥" + item.getString("totalamount", "0") + "）");
                helper.setImageResource(R.id.iv_yes, R.drawable.btn_yes);
            } else {
                helper.setGone(R.id.tv_money, false);
                helper.setImageResource(R.id.iv_yes, R.drawable.icon_choose_nor);
            }
            helper.setImageResource(R.id.iv_no, R.drawable.icon_choose_nor);
        }
        if (payStatus == 0) {
            helper.addOnClickListener(R.id.ll_yes, R.id.ll_no);
        } else {
            if (item.getInt("chargeflag") == 0) {
                helper.addOnClickListener(R.id.ll_yes, R.id.ll_no);
            } else {
                // The listeners are cleared directly because a recycled holder can still carry the
                // click listeners registered for an earlier, unlocked row.
                helper.getView(R.id.ll_yes).setOnClickListener(null);
                helper.getView(R.id.ll_no).setOnClickListener(null);
            }
        }
    }
}
