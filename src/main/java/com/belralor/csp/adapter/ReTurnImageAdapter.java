/*
 * Shows return photos whose stored value under "returnimg" is a file name on the server; convert
 * builds the download URL from the configured action URL. Deleting or setting an image changes the
 * row in place and never adds or removes rows.
 */
package com.belralor.csp.adapter;

import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.util.GlideRoundTransform;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.TWService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ReTurnImageAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    private int mLeast = 0;

    public ReTurnImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setmLeast(int mLeast) {
        this.mLeast = mLeast;
    }

    private RequestOptions options = new RequestOptions()
            .error(R.drawable.list_img_photo)
            .placeholder(R.drawable.list_img_photo)
            .transform(new GlideRoundTransform((int) 8));

    public void delData(int pos) {
        TWDataInfo info = getItem(pos);
        // The row is kept with an empty name, and the whole list is refreshed.
        info.put("returnimg", "");
        notifyDataSetChanged();
    }

    public void setImageIdMore(int pos, String url) {
        TWDataInfo info = getData().get(pos);
        info.put("returnimg", url);
        notifyItemChanged(pos);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo info) {
        ImageView im_icon = helper.getView(R.id.im_icon);
        String url = info.getString("returnimg");
        // The remove button is shown only for rows that have a file name.
        if (url.equals("")) {
            helper.setVisible(R.id.im_remove, false);
        } else {
            helper.setVisible(R.id.im_remove, true);
        }
        // The required marker and caption from the shared layout are hidden for return photos.
        helper.setGone(R.id.tv_bixu, false);
        helper.setVisible(R.id.tv_jieshao, false);
        String url2 = TWService.getInstance().getConfig().getActionUrl();
        // Example: action URL "X/" and name "a.jpg" load "X/csp/downloadFile/a.jpg". An empty name
        // still requests the folder path, and the photo drawable shows if that fails.
        Glide.with(im_icon).load(url2 + "csp/downloadFile/" + url).apply(options).into(im_icon);
        helper.addOnClickListener(R.id.im_icon);
        helper.addOnClickListener(R.id.im_remove);
    }
}
