/*
 * Shows install photo thumbnails with an optional remark, and a tap opens a full-screen viewer
 * over every photo in the list. A "url" containing "http" is used as it is. Any other value is
 * prefixed with the service action URL plus "csp/downloadFile/". convert and getList apply the
 * same rule, so the viewer's list lines up with the rows by position.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.util.GlideRoundTransform;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.TWService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InstallPhotoAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    /**
     * Skips the fade animation and caches the rounded result on disk. The picker placeholder
     * covers both loading and failure.
     */
    private final RequestOptions options = new RequestOptions()
            .dontAnimate()
            .placeholder(R.drawable.ps_ic_placeholder)
            .error(R.drawable.ps_ic_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(new GlideRoundTransform(4));

    public InstallPhotoAdapter() {
        super(R.layout.common_photo_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        // The download URL is built first and replaced when the stored value is already a full
        // address, for example one containing "http".
        String url = TWService.getInstance().getConfig().getActionUrl() + "csp/downloadFile/" + item.getString("url");
        if (item.getString("url").contains("http")) {
            url = item.getString("url");
        }
        // The hint area is shown only when "imgremark" is non-empty, and it is hidden again on
        // recycled rows that have none.
        if (TextUtils.isEmpty(item.getString("imgremark"))) {
            helper.setGone(R.id.ll_hint, false);
        } else {
            helper.setGone(R.id.ll_hint, true);
            helper.setText(R.id.tv_remark, item.getString("imgremark"));
        }
        Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_icon));
        // The listener is set on every bind, replacing the one from the recycled row, so it always
        // uses this holder's view and position.
        helper.itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            // The viewer starts at the tapped row's layout position and gets the full address list
            // to page through. getList is rebuilt on each tap, so it reflects the data at that
            // moment.
            new XPopup.Builder(mContext)
                    .asImageViewer((ImageView) helper.getView(R.id.iv_icon), helper.getLayoutPosition(), getList(), false, true, -1, -1, -1, false, Color.rgb(32, 36, 46), null, new SmartGlideImageLoader(), null)
                    .show();
        });
    }

    /**
     * Builds one address per data entry, in data order and with the same http-or-prefix rule as
     * convert, so index i matches row i.
     */
    private List<Object> getList() {
        List<Object> list = new java.util.ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getString("url").contains("http")) {
                list.add(getData().get(i).getString("url"));
            } else {
                list.add(TWService.getInstance().getConfig().getActionUrl() + "csp/downloadFile/" + getData().get(i).getString("url"));
            }
        }
        return list;
    }
}
