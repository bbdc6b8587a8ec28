/*
 * Shows one numbered row per record with a business-type label, category and brand names, and an
 * optional checkbox icon. Each record's "is_edit" key holds both edit mode and the checked state.
 * setEdit adds or removes the key, setAllSelect writes 0 or 1 into it, and convert shows the
 * checkbox only where the key exists. getSelectData copies the checked records into new maps with
 * renamed keys.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.TWService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class SummaryAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public SummaryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        // The title is the string resource followed by the adapter position plus one, so the top
        // row ends in 1, the next in 2, and so on.
        helper.setText(R.id.tv_s01, mContext.getString(R.string.authorization_t26) + (helper.getAdapterPosition() + 1));
        // A business_type of 10 picks the t03 label, and every other value picks t04.
        if (item.getInt("business_type") == 10) {
            helper.setText(R.id.tv_s_01, mContext.getString(R.string.authorization_t03));
        } else {
            helper.setText(R.id.tv_s_01, mContext.getString(R.string.authorization_t04));
        }
        helper.setText(R.id.tv_s_02, item.getString("category_name"));
        helper.setText(R.id.tv_s_03, item.getString("brank_name"));
        // Whether the key exists, not its value, decides visibility; setGone's boolean means
        // visible, so true here shows the icon and false below hides it.
        if (item.containsKey("is_edit")) {
            helper.setGone(R.id.iv_select, true);
            if (item.getInt("is_edit") == 1) {
                helper.setImageResource(R.id.iv_select, R.drawable.icon_choose_act);
            } else {
                helper.setImageResource(R.id.iv_select, R.drawable.icon_choose_nor);
            }
        } else {
            helper.setGone(R.id.iv_select, false);
        }
        // The icon's click goes to the child-click listener set on this adapter, even on rows
        // where the icon is hidden.
        helper.addOnClickListener(R.id.iv_select);
    }

    /**
     * Entering edit mode resets every record to unchecked (0), and leaving it removes the key so
     * convert hides the checkbox; the full refresh rebinds every row.
     */
    public void setEdit(boolean isEdit) {
        for (TWDataInfo item : getData()) {
            if (isEdit) {
                item.put("is_edit", 0);
            } else {
                if (item.containsKey("is_edit"))
                    item.remove("is_edit");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Writes the flag into every record, so calling this outside edit mode also makes the
     * checkboxes appear.
     */
    public void setAllSelect(boolean isAll) {
        for (TWDataInfo item : getData()) {
            if (isAll) {
                item.put("is_edit", 1);
            } else {
                item.put("is_edit", 0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stops at the first record with flag 0; an empty list gives true.
     */
    public boolean isAllSelect() {
        for (TWDataInfo item : getData()) {
            if (item.getInt("is_edit") == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds new maps rather than returning the rows; for example, with two of five rows checked,
     * the list holds two maps, each carrying the current engineer id and a fixed istf of 1.
     */
    public ArrayList<TWDataInfo> getSelectData() {
        ArrayList<TWDataInfo> selectData = new ArrayList<>();
        for (TWDataInfo item : getData()) {
            if (item.getInt("is_edit") == 1) {
                TWDataInfo twDataInfo = new TWDataInfo();
                twDataInfo.put("engineerId", TWService.getInstance().getEngineerId());
                twDataInfo.put("categoryId", item.getString("category_id"));
                twDataInfo.put("brankId", item.getString("brank_id"));
                twDataInfo.put("businessType", item.getString("business_type"));
                twDataInfo.put("id", item.getString("id"));
                twDataInfo.put("istf", 1);
                selectData.add(twDataInfo);
            }
        }
        return selectData;
    }

}
