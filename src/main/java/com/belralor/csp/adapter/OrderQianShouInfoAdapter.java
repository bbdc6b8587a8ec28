/*
 * Lists photo slots for an order sign-off. Each item holds an "img" value, which is a URL, a local
 * file name or empty, together with a remark and a required flag. setImageId fills a slot and
 * appends an empty slot while fewer than six exist. delData clears a slot, and for slots that have
 * no remark and lie past the first mLeast it removes that slot while keeping at most six, with a
 * trailing empty slot.
 */
package com.belralor.csp.adapter;

import android.net.Uri;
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

public class OrderQianShouInfoAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    private boolean isEdit=false;
    /**
     * The count of leading slots that delData only clears and never removes; with mLeast 3,
     * positions 0 to 2 are kept.
     */
    private int mLeast=0;
    /**
     * The add icon serves as both placeholder and error image, so an empty "img" shows the add
     * icon. The memory cache is skipped and corners are rounded.
     */
    private RequestOptions options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate().skipMemoryCache(true)
            .placeholder(R.drawable.list_icon_add)
            .error(R.drawable.list_icon_add).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(new GlideRoundTransform(4));

    public OrderQianShouInfoAdapter() {
        super(R.layout.item_order_qianshou_view);
    }

    public void setmLeast(int mLeast){
        this.mLeast=mLeast;
    }

    /**
     * Redraws every slot so the remove icons follow the new mode.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void delData(int pos) {
        TWDataInfo twDataInfo = getItem(pos);
        twDataInfo.put("img", "");
        if(twDataInfo.getString("imgremark").equals("")){
            if(pos+1>mLeast) {
                // With fewer or more than six slots the cleared slot is removed outright.
                if (getItemCount() != 6) {
                    remove(pos);
                } else {
                    // If slot 5 is the trailing empty slot, any other cleared slot is removed; the
                    // trailing slot itself stays.
                    if (getData().get(5).getString("img").equals("")) {
                        if (pos != 5) {
                            remove(pos);
                        }
                    } else {

                        // When all six slots are filled, the cleared slot is removed and a fresh
                        // empty slot is appended. For example, six photos with position 3 deleted
                        // still give six slots, the last one empty.
                        remove(pos);
                        addData(new TWDataInfo());
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setImageId(int pos, String imageId) {
        getData().get(pos).put("img", imageId);
        notifyItemChanged(pos);
        // A new empty slot is appended only when the filled slot was last and below index 5. For
        // example, 3 slots with position 2 filled become 4, while filling index 5 adds nothing.
        if (pos < 5)
            if (pos == getItemCount() - 1) {
                addData(new TWDataInfo());
            }

    }

    @Override
    protected void convert(final BaseViewHolder helper, TWDataInfo item) {
        ImageView bigView = helper.getView(R.id.im_icon);
        String fileName = item.getString("img");
        if(isEdit){
            if (fileName.equals("")){
                helper.setVisible(R.id.im_remove, false);
            }else{
                helper.setVisible(R.id.im_remove, true);
            }
        }else{
            helper.setVisible(R.id.im_remove, false);
        }

        // A value containing "http" or an empty value is loaded as is. Anything else is treated as
        // a local file name and turned into a Uri by TwUtil.
        if (fileName.contains("http")||fileName.equals("")) {
            Glide.with(bigView).load(fileName).apply(options).into(bigView);
        } else {
            Uri uri = TwUtil.getUriForFile(mContext, fileName);
            Glide.with(bigView).load(uri).apply(options).into(bigView);
        }

        helper.setText(R.id.tv_jieshao, item.getString("imgremark"));
        if (item.getInt("isrequired") == 1) {
            helper.setGone(R.id.tv_bixu, true);
        } else {
            helper.setGone(R.id.tv_bixu, false);
        }
        // Clicks on the image and on the remove icon go to the caller's child-click listener.
        helper.addOnClickListener(R.id.im_icon);
        helper.addOnClickListener(R.id.im_remove);
    }
}
