/*
 * Shows a grid of photo slots, where each TWDataInfo row holds an "img" path and an "item_name"
 * label, and adds an empty slot after the last filled one while fewer than six rows exist.
 * setImageId fills a slot and may append a blank row. delData clears a slot and may remove it, and
 * both methods redraw the list. mLeast counts the leading fixed slots: convert loads them through
 * options, and delData never removes them. Later slots load through options2, which shows the add
 * icon.
 */
package com.belralor.csp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.belralor.csp.R;
import com.belralor.csp.util.GlideRoundTransform;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class YiChangFanKuiAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    private boolean isEdit = false;
    private int mLeast = 0;
    private RequestOptions options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .skipMemoryCache(true)
            .placeholder(R.drawable.list_icon_photo)
            .error(R.drawable.list_icon_photo)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(new GlideRoundTransform(4));

    private RequestOptions options2 = new RequestOptions()
            .error(R.drawable.list_icon_add)
            .placeholder(R.drawable.list_icon_add)
            .transform(new GlideRoundTransform(4));

    public YiChangFanKuiAdapter() {
        super(R.layout.image_items3);
    }

    public void setmLeast(int mLeast) {
        this.mLeast = mLeast;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void delData(int pos) {
        TWDataInfo twDataInfo = getItem(pos);
        twDataInfo.put("img", "");

        // Only unnamed rows past the fixed ones are removed. With six rows, if row 5 is empty it
        // is kept as the add slot. Otherwise the cleared row is removed and a blank row is
        // appended, so an add slot stays available.
        if (twDataInfo.getString("item_name").equals("") && (pos + 1) > mLeast) {
            if (getItemCount() != 6) {
                remove(pos);
            } else {
                if (getData().get(5).getString("img").equals("")) {
                    if (pos != 5) remove(pos);
                } else {
                    remove(pos);
                    addData(new TWDataInfo());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A blank row is appended only when the filled row was the last one and pos < 5. For example,
     * filling row 2 of 3 rows gives 4 rows, while filling row 5 adds none.
     */
    public void setImageId(int pos, String images) {
        getData().get(pos).put("img", images);
        notifyItemChanged(pos);

        if (pos < 5) {
            if (pos == getItemCount() - 1) {
                addData(new TWDataInfo());
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TWDataInfo twDataInfo) {
        ImageView i_background = helper.getView(R.id.iv_vimage);
        final String img = twDataInfo.getString("img");
        // The delete icon shows only in edit mode, and only for rows that have an image.
        if (isEdit) {
            if (img.equals("")) {
                helper.setVisible(R.id.iv_del, false);
            } else {
                helper.setVisible(R.id.iv_del, true);
            }

        } else {
            helper.setVisible(R.id.iv_del, false);
        }

        if (helper.getAdapterPosition() < mLeast) {
            // Fixed rows load paths without "http" as local files through TwUtil.getUriForFile,
            // and load other paths as URLs.
            if (!img.contains("http")) {
                Glide.with(i_background).load(TwUtil.getUriForFile(mContext, img)).apply(options).into(i_background);
            } else {
                Glide.with(i_background).load(img).apply(options).into(i_background);
            }
        } else {
            Glide.with(i_background).load(twDataInfo.getString("img")).apply(options2).into(i_background);
        }

        helper.setText(R.id.tv_info, twDataInfo.getString("item_name"));
        helper.addOnClickListener(R.id.iv_vimage);
        helper.addOnClickListener(R.id.iv_del);

    }
}
