/*
 * Feeds notices to the scrolling marquee, where each row is inflated from item_notice and shows
 * only the notice's title.
 */
package com.belralor.csp.view.marqueelayout;

import android.view.View;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.http.model.Notice;

public class NoticeScrollAdapter extends MarqueeLayoutAdapter<Notice> {

    /**
     * The row's root view is cast to TextView, so item_notice must have a TextView at its root.
     */
    @Override
    protected void initView(View view, int position, Notice item) {
        ((TextView) view).setText(item.noticeTitle);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_notice;
    }
}
