/*
 * Manages a list of image slots keyed by "img", each with an "imgremark" caption and an
 * "isrequired" flag that shows a marker on required slots. A slot holding an http address or
 * nothing is loaded as it is. Any other value is treated as a local file path and turned into a
 * Uri. setImageId fills a slot and appends a blank one, up to six rows. delData clears a slot and
 * removes it only when it has no caption and the list is longer than mLeast.
 */
package com.belralor.csp.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.belralor.csp.R;
import com.belralor.csp.util.GlideRoundTransform;
import com.as.adt.data.TWDataInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;

public class ImagesAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    private boolean isEdit = false;
    /**
     * Compared with the list size in delData, not with a position, so it sets how many rows must
     * remain before an uncaptioned slot may be removed.
     */
    private int mLeast = 0;

    /**
     * Skips the memory cache and keeps only the transformed result on disk. The photo placeholder
     * covers both empty and failing loads.
     */
    private RequestOptions options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .skipMemoryCache(true)
            .placeholder(R.drawable.list_img_photo)
            .error(R.drawable.list_img_photo)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(new GlideRoundTransform(4));

    public ImagesAdapter() {
        super(R.layout.item_image_view);
    }

    public void setmLeast(int mLeast) {
        this.mLeast = mLeast;
    }

    public void setEdit(boolean status) {
        this.isEdit = status;
        notifyDataSetChanged();
    }

    public void delData(int pos) {
        TWDataInfo dataInfo = getItem(pos);
        dataInfo.put("img", "");
        // A slot with a non-empty caption is only cleared, never removed. With mLeast 3, a
        // three-row list removes nothing, while a four-row list may drop an uncaptioned slot.
        if (dataInfo.getString("imgremark").equals("") && mData.size() > mLeast) {
            if (getItemCount() != 6) {
                this.remove(pos);
            } else {
                // In a six-row list, a blank sixth row acts as the add slot and is kept. A filled
                // sixth row means there is no blank slot, so one is appended after the removal.
                if (this.getData().get(5).getString("img").equals("")) {
                    if (pos != 5) {//最后一条 并且为空 不删除
                        this.remove(pos);
                    }
                } else {
                    this.remove(pos);
                    addData(new TWDataInfo());//最后一条不为空 填入空数据
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setImageId(int pos, String images) {
        TWDataInfo dataInfo = this.getData().get(pos);
        dataInfo.put("img", images);
        notifyItemChanged(pos);
        // A blank slot is appended only when the filled slot was the last row and its index is
        // below 5, which caps the list at six rows.
        if (pos < 5 && pos == getItemCount() - 1) {
            addData(new TWDataInfo());//最多6张图片
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        ImageView im_icon = helper.getView(R.id.im_icon);
        String img = item.getString("img");
        if (isEdit) {
            if (img.equals("")) {
                helper.setVisible(R.id.im_remove, false);
            } else {
                helper.setVisible(R.id.im_remove, true);
            }
        } else {
            helper.setVisible(R.id.im_remove, false);
        }
        // contains("http") also matches https addresses, and an empty value lets Glide fall back
        // to the placeholder. Any other string is read as a path on the device.
        if (img.contains("http") || img.equals("")) {
            Glide.with(im_icon).load(img).apply(options).into(im_icon);
        } else {
            Glide.with(im_icon).load(getUriForFile(mContext, img)).apply(options).into(im_icon);
        }
        helper.setText(R.id.tv_jieshao, item.getString("imgremark"));
        // An isrequired value of 1 makes tv_bixu visible through setGone(..., true). Both branches
        // set it, so a recycled row does not keep the previous row's marker.
        if (item.getInt("isrequired") == 1) {//必须的 显示红星
            helper.setGone(R.id.tv_bixu, true);
        } else {
            helper.setGone(R.id.tv_bixu, false);
        }
        helper.addOnClickListener(R.id.im_icon);
        helper.addOnClickListener(R.id.im_remove);
    }

    /**
     * From SDK 24, a content Uri is built through FileProvider with the authority package name
     * plus ".provider", which must match the FileProvider registered for the app. Older versions
     * get a plain file Uri.
     */
    public static Uri getUriForFile(Context context, String cameraPhoto) {
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(cameraPhoto));
        } else {
            return Uri.fromFile(new File(cameraPhoto));
        }
    }
}
