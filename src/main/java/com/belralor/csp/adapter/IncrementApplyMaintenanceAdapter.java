/*
 * Draws added-service yes/no rows with a "*" prefix when "starmarking" is 1, and reads flags
 * through getInt2. Here the amount is parsed as a number before it is tested and shown. A "no" key
 * selects the no choice. Otherwise yes is selected only for a nonzero amount. payStatus and
 * "chargeflag" decide whether the yes/no areas stay clickable.
 */
package com.belralor.csp.adapter;

import android.widget.TextView;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IncrementApplyMaintenanceAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    /**
     * At 0, all rows are clickable. Any other value locks rows whose chargeflag is not 0.
     */
    public int payStatus = 0;

    public IncrementApplyMaintenanceAdapter() {
        super(R.layout.item_increnment_apply_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        String title = item.getString("addedservicename");
        if (item.getInt2("starmarking") == 1) {
            title = "*" + item.getString("addedservicename");
        }
        helper.setText(R.id.tv_title, title);
        TextView tv_title = helper.getView(R.id.tv_title);
        if (item.containsKey("no")) {
            helper.setGone(R.id.tv_money, false);
            helper.setImageResource(R.id.iv_yes, R.drawable.icon_choose_nor);
            helper.setImageResource(R.id.iv_no, R.drawable.btn_yes);
        } else {
            // Parsing first means "0.00" counts as zero and leaves yes unselected. A non-numeric
            // amount throws NumberFormatException.
            double anInt = Double.parseDouble(item.getString("totalamount", "0"));
            if (anInt != 0) {
                helper.setVisible(R.id.tv_money, true);
                // String.valueOf on a double always prints a decimal part, so "12" shows as
                // "（¥12.0）".
                helper.setText(R.id.tv_money, "（¥" + String.valueOf(anInt) + "）");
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
            if (item.getInt2("chargeflag") == 0) {
                helper.addOnClickListener(R.id.ll_yes, R.id.ll_no);
            } else {
                // Clearing the listeners stops a recycled holder from keeping clicks registered
                // for an earlier row.
                helper.getView(R.id.ll_yes).setOnClickListener(null);
                helper.getView(R.id.ll_no).setOnClickListener(null);
            }
        }
    }
}
