/*
 * Lists uploaded images, with each row storing a display URL under "images" and a server id under
 * "id". setImageId fills a slot and, while filling the last of the first five slots, appends one
 * empty slot; setImageIdMore always appends one. getSelectImage joins the stored ids for the
 * caller.
 */
package com.belralor.csp.adapter;

import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.util.GlideRoundTransform;
import com.as.adt.data.TWDataInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ListIterator;

public class ImageAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public ImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    private RequestOptions options = new RequestOptions()
            .error(R.drawable.list_img_photo)
            .placeholder(R.drawable.list_img_photo)
            .transform(new GlideRoundTransform((int) 8));

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        ImageView im_icon = helper.getView(R.id.iv_vimage);
        Glide.with(im_icon).load(item.getString("images")).apply(options).into(im_icon);
    }

    /**
     * 获取已选的 图片 id
     */
    public String getSelectImage() {
        // Rows without an "id" key, such as empty trailing slots, are skipped. Each id is followed
        // by a comma, so ids "a" and "b" give "a,b," and a list with no ids gives "".
        StringBuffer sb = new StringBuffer();
        ListIterator<TWDataInfo> listIterator = getData().listIterator();
        while (listIterator.hasNext()) {
            TWDataInfo info = listIterator.next();
            if (info.containsKey("id")) {
                sb.append(info.getString("id")).append(",");
            }
        }
        return sb.toString();
    }

    public void setImageId(int pos, String id, String url) {
        TWDataInfo info = getData().get(pos);
        info.put("images", url);
        info.put("id", id);
        this.notifyItemChanged(pos);
        // Example: with three rows, filling position 2 appends a blank fourth row. Positions 5 and
        // up never append, so this path stops at six rows.
        if (pos < 5) {
            if (pos == getItemCount() - 1) {
                addData(new TWDataInfo());
            }
        }
    }

    public void setImageIdMore(int pos, String id, String url) {
        TWDataInfo info = getData().get(pos);
        info.put("images", url);
        info.put("id", id);
        this.notifyItemChanged(pos);
        addData(new TWDataInfo());
    }

    public void delData(int pos) {
        TWDataInfo info = getItem(pos);
        // A row with an empty image is kept, so deleting a blank slot does nothing.
        if (info.getString("images").equals("")) {
            return;
        }
        remove(pos);
    }
}
