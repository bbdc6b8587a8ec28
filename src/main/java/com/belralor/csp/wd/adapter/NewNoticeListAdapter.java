/*
 * Binds notices to rows with title, publish time (empty when missing) and notice type text, using
 * grey text for read notices and darker and accent colours for unread ones.
 */
package com.belralor.csp.wd.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.Notice;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class NewNoticeListAdapter extends BaseQuickAdapter<Notice, CustomViewHolder> {

    public NewNoticeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(CustomViewHolder helper, Notice item) {
        helper.setText(R.id.tv_title, item.noticeTitle);
        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.publishTime)?"":item.publishTime);
        helper.setText(R.id.tv_look_detail, item.getNoticeType().getText());
        // Only readFlag 1 counts as read. Both branches set all three colours because rows are
        // recycled and would otherwise keep the previous notice's colours.
        if (item.readFlag == 1) {
            helper.setTextColor(R.id.tv_title, Color.parseColor("#666666"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#666666"));
            helper.setTextColor(R.id.tv_look_detail, Color.parseColor("#666666"));
        } else {
            helper.setTextColor(R.id.tv_title, Color.parseColor("#303133"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#666666"));
            helper.setTextColor(R.id.tv_look_detail, Color.parseColor("#FF3FA5F3"));
        }
    }

}
