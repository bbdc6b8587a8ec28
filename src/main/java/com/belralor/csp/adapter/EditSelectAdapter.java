/*
 * Lists named options all drawn in one color and reports taps on the name as child clicks.
 * GetSelect returns the "sitename" value, not the displayed "name", of the first item whose
 * "is_select" is 1.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EditSelectAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

	public EditSelectAdapter() {
		super(R.layout.item_yichangselect_view);
	}

	@Override
	protected void convert(BaseViewHolder helper, TWDataInfo item) {

		helper.setText(R.id.tv_name, item.getString("name"));
		helper.setTextColor(R.id.tv_name, Color.parseColor("#39ABFF"));
		helper.addOnClickListener(R.id.tv_name);
	}

	/**
	 * Returns "" when no item is marked; this adapter never sets "is_select" itself.
	 */
	public String GetSelect() {
		for (TWDataInfo info : mData) {
			int select = info.getInt("is_select");
			if (select == 1) {
				return info.getString("sitename");
			}
		}
		return "";
	}
}
