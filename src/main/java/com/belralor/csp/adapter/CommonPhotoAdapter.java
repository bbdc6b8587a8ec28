/*
 * Shows a grid of photos from string items, each either a full URL or a file id that is appended
 * to the configured action URL plus "csp/downloadFile/". Each cell loads its image through Glide
 * with one shared set of rounded-corner options. A tap opens a full-screen image viewer over all
 * items, starting at the tapped position. getList rebuilds the same URLs for every item, so the
 * viewer pages through the photos in adapter order.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.util.GlideRoundTransform;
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

public class CommonPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Built once in the constructor and reused for every cell; RESOURCE disk caching keeps the
     * decoded, transformed image rather than the source data.
     */
    private final RequestOptions options;

    public CommonPhotoAdapter() {
        super(R.layout.common_photo_item);
        options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.ps_ic_placeholder)
                .error(R.drawable.ps_ic_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(4));

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Example: item "abc.jpg" becomes actionUrl + "csp/downloadFile/abc.jpg", while any item
        // containing "http" anywhere in it is used unchanged.
        String path = TWService.getInstance().getConfig().getActionUrl() + "csp/downloadFile/" + item;
        if (item.contains("http")) {
            path = item;
        }
        Glide.with(mContext).load(path).apply(options).into((ImageView) helper.getView(R.id.iv_icon));
        helper.itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            // The layout position is the viewer's start index, which lines up with getList because
            // that list has one entry per data item in the same order.
            new XPopup.Builder(mContext)
                    .asImageViewer((ImageView) helper.getView(R.id.iv_icon), helper.getLayoutPosition(), getList(), false, true, -1, -1, -1, false,
                            Color.rgb(32, 36, 46), null, new SmartGlideImageLoader(), null)

                    .show();
        });
    }

    /**
     * Applies the same "http" rule as convert, so entry i of the viewer list is always the image
     * shown for data item i.
     */
    private List<Object> getList() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).contains("http")) {
                list.add(getData().get(i));
            } else {
                list.add(TWService.getInstance().getConfig().getActionUrl() + "csp/downloadFile/" + getData().get(i));
            }
        }
        return list;
    }


}
