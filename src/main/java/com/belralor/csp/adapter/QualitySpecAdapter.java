/*
 * Shows each quality spec as "name:" followed by its value, shifting the value to the right by an
 * amount chosen from the length of the name.
 */
package com.belralor.csp.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.QualityDetail;
import com.as.adt.util.DisplayUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class QualitySpecAdapter extends BaseQuickAdapter<QualityDetail.QualityChild, CustomViewHolder> {

    public QualitySpecAdapter() {
        super(R.layout.item_quality_spec);
    }

    @Override
    protected void convert(CustomViewHolder helper, QualityDetail.QualityChild item) {
        helper.setText(R.id.tv_name, item.name + ":");
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.getView(R.id.tv_value).getLayoutParams();
        // When the name is empty, no margin is set, so a recycled view keeps whatever margin it
        // had before.
        if (!TextUtils.isEmpty(item.name)) {
            // A 4-character name uses 30, a 3-character name uses 44, and any other length uses
            // 58; the chosen number then goes through DisplayUtil.dip2px.
            int margin = 58;
            if (item.name.length() == 4) {
                margin = 30;
            } else if (item.name.length() == 3) {
                margin = 44;
            }
            params.setMargins(DisplayUtil.dip2px(mContext, margin), 0, 0, 0);
            helper.getView(R.id.tv_value).setLayoutParams(params);
        }
        helper.setText(R.id.tv_value, item.value);
    }
}
