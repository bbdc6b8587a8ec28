/*
 * Adapter for image slots. Each item holds an image path under img, a caption under imgremark and
 * an isrequired marker. Rows load img through Glide with rounded corners and a placeholder, and in
 * edit mode a remove icon shows on filled slots. setImageId fills a slot and may append an empty
 * one, while delData clears a slot and removes it only when it has no caption. Taps on the image
 * and the remove icon reach the host as child clicks.
 */
package com.belralor.csp.wd.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.util.GlideRoundTransform;
import com.as.adt.data.TWDataInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PoSunFanKuiImgAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    private boolean isEdit = false;

    /**
     * Slot limit for appending: setImageId adds a new empty slot only while pos + 1 < mLeast, so
     * the default 0 never appends.
     */
    private int mLeast = 0;

    RequestOptions options = new RequestOptions()  //创建RequestOptions
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)   //设置磁盘缓存策略
            .placeholder(R.drawable.list_img_photo)    //设置加载过程中的占位符
            .error(R.drawable.list_img_photo)           //设置加载失败时的占位符
            .dontAnimate()
            .transform(new GlideRoundTransform(4));

    public PoSunFanKuiImgAdapter() {
        super(R.layout.item_order_qianshou_view);

    }

    public void setmLeast(int mLeast) {
        this.mLeast = mLeast;
        notifyDataSetChanged();
    }


    public void setEdit(boolean edit) {

        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo info) {
        String imgUrl = info.getString("img");
        ImageView imageView = helper.getView(R.id.im_icon);
        if (isEdit) {
            // An empty path leaves nothing to remove, so the remove icon is hidden even in edit
            // mode.
            if (imgUrl.equals("")) {
                Glide.with(mContext).load(imgUrl).apply(options).into(imageView);
                helper.setVisible(R.id.im_remove, false);
            } else {
                helper.setVisible(R.id.im_remove, true);
                Glide.with(mContext).load(imgUrl).apply(options).into(imageView);
            }
        } else {
            helper.setVisible(R.id.im_remove, false);
            Glide.with(mContext).load(imgUrl).apply(options).into(imageView);
        }

        helper.setText(R.id.tv_jieshao, info.getString("imgremark"));
        // In this adapter library, setGone(id, true) makes the view visible, so the required
        // marker shows in red only when isrequired is 1.
        if (info.getInt("isrequired") == 1) {
            helper.setGone(R.id.tv_bixu, true);
            helper.setTextColor(R.id.tv_bixu, Color.parseColor("#EC6363"));
        } else {
            helper.setGone(R.id.tv_bixu, false);
        }
        // Registers both ids so the host's OnItemChildClickListener receives their taps with the
        // row position.
        helper.addOnClickListener(R.id.im_icon, R.id.im_remove);

    }

    /**
     * Writes the path into the item's own map and refreshes only that row.
     */
    public void setImageId(int pos, String filePath) {
        getData().get(pos).put("img", filePath);
        notifyItemChanged(pos);

        // 未达到 mLeast 时，在最后一项后追加一个空位
        if (pos + 1 < mLeast) {
            // Appends only when the filled slot is the last one. For example, with mLeast 3,
            // filling pos 0 of a one-item list adds slot 1, while filling pos 2 adds nothing
            // because 3 < 3 is false.
            if (pos == getItemCount() - 1) {
                addData(new TWDataInfo());
            }
        }

    }

    /**
     * Clears the path first. An item without a caption is then removed, while a captioned item
     * stays as an empty slot that keeps its caption and required marker.
     */
    public void delData(int pos) {
        TWDataInfo obj = getItem(pos);
        obj.put("img", "");

        if (obj.getString("imgremark").equals("")) {
            remove(pos);
        } else {
            notifyItemChanged(pos);
        }
    }

}
