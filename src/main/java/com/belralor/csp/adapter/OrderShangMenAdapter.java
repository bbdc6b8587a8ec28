/*
 * Manages photo slots for an order, with each TWDataInfo holding an image under "img", a caption
 * and a required flag. The first mLeast rows are fixed; rows beyond them are extra slots that
 * setImageId adds and delData removes. Together they keep the list at no more than six rows, with
 * a trailing empty slot for adding. isEdit decides whether filled slots show a remove button.
 */
package com.belralor.csp.adapter;

import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.util.GlideRoundTransform;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderShangMenAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    private int mLeast = 0;
    private boolean isEdit = false;

    public OrderShangMenAdapter() {
        super(R.layout.item_order_qianshou_view);
    }

    /**
     * The number of leading slots that delData only clears and never removes.
     */
    public void setmLeast(int mLeast) {
        this.mLeast = mLeast;
    }

    public void setEdit(boolean edit) {
        this.isEdit = edit;
        this.notifyDataSetChanged();
    }

    private RequestOptions options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .skipMemoryCache(true)
            .placeholder(R.drawable.list_icon_add)
            .error(R.drawable.list_icon_add)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(new GlideRoundTransform((int) 4));

    /**
     * The image is cleared first. The row is removed only when it has no caption and lies beyond
     * the mLeast fixed slots. With six rows, the row at position 5 acts as the add slot. If it is
     * empty, deleting it only clears it, while other rows are removed. If it is filled, the
     * deleted row is removed and a blank row is appended, so six rows remain. Example: mLeast 2
     * and six filled rows; deleting position 3 leaves five filled rows plus a blank at position 5.
     */
    public void delData(int position) {
        TWDataInfo info = getItem(position);
        info.put("img", "");
        if (info.getString("imgremark").equals("")) {
            if (position + 1 > mLeast) {
                if (getItemCount() != 6) {
                    remove(position);
                } else {
                    List list = getData();
                    TWDataInfo twDataInfo = (TWDataInfo) list.get(5);
                    if (twDataInfo.getString("img").equals("")) {
                        if (position != 5) {
                            remove(position);
                        }
                    } else {
                        remove(position);
                        addData(new TWDataInfo());
                    }
                }
            }
        }
        // A full refresh is needed because a removal shifts the positions of later rows.
        this.notifyDataSetChanged();
    }

    public void setImageId(int pos, String url) {
        TWDataInfo info = getData().get(pos);
        info.put("img", url);
        this.notifyItemChanged(pos);
        // Appends an empty add slot when the last row is filled at positions 0 to 4, so filling
        // position 4 grows the list to six rows.
        if (pos < 5) {
            if (pos == getItemCount() - 1) {
                addData(new TWDataInfo());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo info) {
        ImageView im_icon = helper.getView(R.id.im_icon);
        String img_url = info.getString("img");
        if (isEdit) {
            if (img_url.equals("")) {
                helper.setVisible(R.id.im_remove, false);
            } else {
                helper.setVisible(R.id.im_remove, true);
            }
        } else {
            helper.setVisible(R.id.im_remove, false);
        }
        // Empty and http values go straight to Glide, so an empty string shows the add icon from
        // the placeholder and error settings. Other values are local paths converted to a Uri.
        if (img_url.contains("http") || img_url.equals("")) {
            Glide.with(im_icon).load(img_url).apply(options).into(im_icon);
        } else {
            Glide.with(im_icon).load(TwUtil.getUriForFile(mContext, img_url)).apply(options).into(im_icon);
        }
        helper.setText(R.id.tv_jieshao, info.getString("imgremark"));
        // The required marker is shown only for isrequired 1; otherwise setGone with false removes
        // it from the layout.
        if (info.getInt("isrequired") == 1) {
            helper.setGone(R.id.tv_bixu, true);
        } else {
            helper.setGone(R.id.tv_bixu, false);
        }

        helper.addOnClickListener(R.id.im_icon);
        helper.addOnClickListener(R.id.im_remove);

    }
}
