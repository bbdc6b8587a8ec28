/*
 * Shows reason chips, white on a filled background when "is_select" is 1 and blue otherwise, and
 * tracks a single selection that can be toggled off.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JuTiWenTiAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

	public JuTiWenTiAdapter() {
		super(R.layout.item_yuanyin_view);
	}

	@Override
	protected void convert(BaseViewHolder helper, TWDataInfo item) {
		helper.setText(R.id.tv_name, item.getString("itemreasonname"));
		if (item.getInt("is_select") == 1) {
			helper.setTextColor(R.id.tv_name, Color.parseColor("#FFFFFF"));
			helper.setBackgroundRes(R.id.ll_content, R.drawable.shape_yuanyin_bg3);
		} else {
			helper.setTextColor(R.id.tv_name, Color.parseColor("#39ABFF"));
			helper.setBackgroundRes(R.id.ll_content, R.drawable.shape_yuanyin_bg4);
		}
		helper.addOnClickListener(R.id.ll_content);

	}

	/**
	 * Returns the first entry whose "is_select" is 1, or null when none is selected.
	 */
	public TWDataInfo GetSelect() {
		TWDataInfo tw = null;
		for (TWDataInfo information : mData) {
			if (information.getInt("is_select") == 1) {
				tw = information;
				break;
			}
		}
		return tw;
	}

	/**
	 * Tapping the selected entry clears it, and tapping another selects it. All other entries are
	 * cleared, so at most one stays selected. It doesn't notify, so the caller must refresh the
	 * list.
	 */
	public void SetSelect(int position) {
		for (int i = 0; i < mData.size(); i++) {
			TWDataInfo tw = new TWDataInfo();
			tw = mData.get(i);

			if (position == i) {
				if (tw.getInt("is_select") == 0) {
					tw.put("is_select", 1);
				} else {
					tw.put("is_select", 0);
				}
			} else {
				tw.put("is_select", 0);
			}
		}
	}
}
