/*
 * Shows image slots, each a record holding an "abilityimg" reference and an "item_name" caption,
 * loaded through Glide with rounded corners. setImageId fills a slot and appends an empty slot
 * when the last one is filled, up to six slots. delData clears a slot and removes it when it is
 * unnamed and at index mLeast or beyond. setEdit toggles the remove buttons, which appear only on
 * slots that hold an image, and taps on the image or the remove button arrive as item-child
 * clicks.
 */
package com.belralor.csp.fgs.adapter;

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

public class NengLiShouQuanInfoAdapter extends BaseQuickAdapter<TWDataInfo,BaseViewHolder>{
    /**
     * Skips the memory cache and caches the transformed resource on disk; the add icon is shown
     * while an image loads and when loading fails.
     */
    private RequestOptions options =
            new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate().skipMemoryCache(true)
                    .placeholder(R.drawable.list_icon_add)
                    .error(R.drawable.list_icon_add) .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new GlideRoundTransform(4));
    public NengLiShouQuanInfoAdapter() {
        super(R.layout.item_order_qianshou_view);
    }

    private boolean isEdit;
    {
        isEdit = false;
    }
    /**
     * Slots at indexes below mLeast are only cleared by delData, never removed; for example,
     * mLeast 3 keeps slots 0 to 2.
     */
    private int mLeast = 0;
    public void setmLeast(int pos){
        mLeast = pos;
    }
    public void setEdit(boolean mEdit){
        isEdit = mEdit;
        notifyDataSetChanged();
    }
    /**
     * Named slots are only cleared. With fewer than six slots the cleared slot is removed. With
     * six, an empty last slot means a removable one is removed and slot 5 itself is kept; a filled
     * last slot means the cleared slot is removed and an empty one is appended, so six filled
     * slots minus slot 2 become five filled plus an empty slot 5.
     */
    public void delData(int pos){
        TWDataInfo twDataInfo = getItem(pos);
        twDataInfo.put("abilityimg","");
        if(twDataInfo.getString("item_name").equals("")) {
           if(pos+1 > mLeast) {
               if (getItemCount() != 6) {
                   remove(pos);
               } else {
                   TWDataInfo lastData = getData().get(5);
                   if (lastData.getString("abilityimg").equals("")) {
                       if (pos != 5) {
                           remove(pos);
                       }
                   } else {
                       remove(pos);
                       addData(new TWDataInfo());
                   }
               }
           }
        }
        notifyDataSetChanged();
    }

    /**
     * pos must be a valid index. With three slots, filling slot 2 appends a fourth empty slot,
     * while filling slot 5 appends none.
     */
    public void setImageId(int pos,String abilityimg){
        TWDataInfo twDataInfo = getData().get(pos);
        twDataInfo.put("abilityimg",abilityimg);
        notifyItemChanged(pos);
        if(pos < 5 && pos == getItemCount()-1){
            addData(new TWDataInfo());
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        ImageView imageView = helper.getView(R.id.im_icon);
        String img = item.getString("abilityimg");
        if(isEdit) {
            if (img.equals("")) {
                helper.setVisible(R.id.im_remove, false);
            } else {
                helper.setVisible(R.id.im_remove, true);
            }
        }else{
            helper.setVisible(R.id.im_remove,false);
        }
        // A bare file name becomes a download URL under the configured action URL; values
        // containing "http" are used as they are, and an empty value stays empty.
        if(!img.equals("")&&!img.contains("http")){
            img = TWService.getInstance().getConfig().getActionUrl()+"csp/downloadFile/"+img;
        }
        Glide.with(imageView)
                .load(img)
                .apply(options)
                .into(imageView);
        helper.setText(R.id.tv_jieshao,item.getString("item_name"));
        helper.addOnClickListener(R.id.im_icon);
        helper.addOnClickListener(R.id.im_remove);
    }
}
