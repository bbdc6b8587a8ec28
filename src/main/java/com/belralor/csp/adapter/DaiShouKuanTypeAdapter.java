/*
 * Shows named options whose selection lives inside each TWDataInfo under "is_select", 1 for
 * selected and 0 otherwise. setSelect marks one position and redraws every row, and GetSelect
 * returns the first marked item. Taps on ly_item are only registered as child clicks, so the host
 * must call setSelect itself.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DaiShouKuanTypeAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

	public DaiShouKuanTypeAdapter(int layoutResId) {
		super(layoutResId);
	}

	public void setSelect(int position) {

		for (int i = 0; i < mData.size(); i++) {
			TWDataInfo info = new TWDataInfo();
			info = mData.get(i);
			if (i == position) {
				// A position outside the list leaves every item at 0, and GetSelect then returns
				// an empty TWDataInfo.
				info.put("is_select", 1);
			} else {
				info.put("is_select", 0);
			}

		}
		notifyDataSetChanged();
	}

	public TWDataInfo GetSelect() {

		for (TWDataInfo info : mData) {
			int select = info.getInt("is_select");
			if (select == 1) {
				return info;
			}
		}
		// Gives an empty object instead of null when nothing is marked, so callers must check its
		// fields rather than test for null.
		return new TWDataInfo();
	}

	@Override
	protected void convert(BaseViewHolder helper, TWDataInfo item) {

		helper.setText(R.id.tv_name, item.getString("name"));
		if (item.getInt("is_select") == 0) {
			helper.setTextColor(R.id.tv_name, Color.parseColor("#666666"));
		} else {
			helper.setTextColor(R.id.tv_name, Color.parseColor("#39ABFF"));
		}
		// Child click only; this adapter changes no selection on its own.
		helper.addOnClickListener(R.id.ly_item);
	}
}
