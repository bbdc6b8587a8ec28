/*
 * Shows photo thumbnails. For each record, the service's action URL, "csp/downloadFile/" and the
 * record's imgurl are joined into a download URL, and Glide loads that URL with one shared set of
 * options. Taps on the photo go to the item-child click listener.
 */
package com.belralor.csp.adapter;

import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.util.GlideRoundTransform;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.TWService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PhotoAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    /**
     * Shared by all rows. These options skip the memory cache, cache the resized and transformed
     * result on disk, show the same placeholder while loading and on error, and round the corners
     * with GlideRoundTransform(4).
     */
    private final RequestOptions options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .skipMemoryCache(true)
            .placeholder(R.drawable.list_img_photo)
            .error(R.drawable.list_img_photo)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(new GlideRoundTransform(4));

    public PhotoAdapter() {
        super(R.layout.photo_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        // For example, imgurl "a.jpg" becomes the action URL followed by "csp/downloadFile/a.jpg".
        String url = TWService.getInstance().getConfig().getActionUrl() + "csp/downloadFile/" + item.getString("imgurl");
        Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.ivPhoto));
        helper.addOnClickListener(R.id.ivPhoto);
    }
}
