/*
 * Marquee adapter that writes each item's noticetitle into the item view; it casts the item view
 * itself to TextView, so item_notice's root view must be a TextView.
 */
package com.belralor.csp.view.marqueelayout;

import android.view.View;
import android.widget.TextView;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;

public class TextScrollAdapter extends MarqueeLayoutAdapter<TWDataInfo> {

    @Override
    protected void initView(View view, int position, TWDataInfo item) {
        String content = item.getString("noticetitle");
        ((TextView) view).setText(content);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_notice;
    }

}
