/*
 * Shows a photo grid holding up to max images stored under "img", plus a trailing add cell while
 * fewer than max are held. getItemCount reports one extra row for that cell. getItemViewType marks
 * the position equal to the data size as TYPE_CAMERA, and convert draws it as the add tile with a
 * count. setImageId appends a picture and delData removes one. Both then refresh the whole list so
 * the add cell and its count update.
 */
package com.belralor.csp.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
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

public class IncrementImgAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    /**
     * View type of the trailing add cell; TYPE_PICTURE marks each photo cell.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private boolean isEdit = false;
    /**
     * Limit on photos. With the default 0, no add cell is counted, so setMax must be called before
     * the grid can offer adding.
     */
    private int max = 0;
    private RequestOptions options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(new GlideRoundTransform(4));

    public IncrementImgAdapter() {
        super(R.layout.item_increment_img);
    }

    public void setMax(int mLeast) {
        this.max = mLeast;
    }

    public void setEdit(boolean status) {
        this.isEdit = status;
        notifyDataSetChanged();
    }

    public void delData(int pos) {
        remove(pos);
        notifyDataSetChanged();
    }

    public void setImageId(String images) {
        TWDataInfo dataInfo = new TWDataInfo();
        dataInfo.put("img", images);
        addData(dataInfo);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        ImageView im_icon = helper.getView(R.id.im_icon);
        // The add cell has no entry in mData, so this branch uses only the list size and never
        // reads item.
        if (getItemViewType(helper.getLayoutPosition()) == TYPE_CAMERA) {//添加照片
            helper.getView(R.id.ll_phone).setVisibility(View.VISIBLE);
            // Shows the held count over the limit, for example "2/6" for two photos with max 6.
            helper.setText(R.id.tv_count, getData().size() + "/" + max);
        } else {
            String img = item.getString("img");
            helper.getView(R.id.ll_phone).setVisibility(View.GONE);
            Glide.with(im_icon).load(img).apply(options).into(im_icon);
            // Photo cells show the remove icon only in edit mode, and the add cell never touches
            // it.
            if (isEdit) {
                helper.setVisible(R.id.im_remove, true);
            } else {
                helper.setVisible(R.id.im_remove, false);
            }
        }
        // Both click ids are registered on every cell, including the add cell, whose click arrives
        // at a position equal to the data size.
        helper.addOnClickListener(R.id.im_icon);
        helper.addOnClickListener(R.id.im_remove);
    }

    @Override
    public int getItemCount() {
        // 如果名单小于最大值，将"添加"item数量也算上
        if (mData.size() < max) {
            return mData.size() + 1;
        } else {// 等于最大值，就不需要"添加"的那个布局展示出来了
            return mData.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            // 如果名单小于最大值，将"添加"item类型返回
            return TYPE_CAMERA;
        }
        return TYPE_PICTURE;
    }

    /**
     * The position equal to the data size is one past the last photo. That row exists only when
     * getItemCount added it, so the add type cannot appear at a full list.
     */
    private boolean isShowAddItem(int position) {
        int size = mData.size() == 0 ? 0 : mData.size();
        return position == size;
    }

    /**
     * From SDK 24, a content Uri is built through FileProvider under the package name plus
     * ".provider". Earlier versions use a plain file Uri.
     */
    public static Uri getUriForFile(Context context, String cameraPhoto) {
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(cameraPhoto));
        } else {
            return Uri.fromFile(new File(cameraPhoto));
        }
    }
}
