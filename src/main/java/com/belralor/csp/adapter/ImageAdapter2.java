/*
 * Shows a grid of up to six image slots, each a TWDataInfo whose "images" value holds the picture
 * address and is empty for a blank slot. Slots whose position is below mLeast load with the photo
 * placeholder and the rest with the add placeholder. In edit mode a delete icon appears only on
 * filled slots. setImageId fills a slot and appends a fresh blank one while the list is below six
 * rows. delData clears a slot and, past the first mLeast slots, removes it while keeping a blank
 * slot at the end.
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

public class ImageAdapter2 extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    private boolean isEdit = false;
    /**
     * Number of leading slots that delData only clears, never removes, and that load with the
     * photo placeholder instead of the add placeholder.
     */
    private int mLeast = 0;
    private RequestOptions options = new RequestOptions().error(R.drawable.list_icon_photo).placeholder(R.drawable.list_icon_photo)
            .transform(new GlideRoundTransform(4));
    /**
     * Options for slots at or after position mLeast, which show the add icon while empty or when
     * loading fails.
     */
    private final RequestOptions options2 = new RequestOptions().error(R.drawable.list_icon_add).placeholder(R.drawable.list_icon_add)
            .transform(new GlideRoundTransform(4));

    public ImageAdapter2(int layoutResId) {
        super(layoutResId);
    }

    public void setmLeast(int mLeast) {
        this.mLeast = mLeast;
    }

    public void setEdit(boolean status){
        this.isEdit = status;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        ImageView im_icon = helper.getView(R.id.iv_vimage);
        // The delete icon is hidden outside edit mode and on empty slots, so a blank add slot
        // never offers deletion.
        if (isEdit){
            if (item.getString("images").equals("")){
                helper.setVisible(R.id.iv_del,false);
            }else {
                helper.setVisible(R.id.iv_del,true);
            }
        }else {
            helper.setVisible(R.id.iv_del,false);
        }
        // The adapter position is compared, so with mLeast 2, rows 0 and 1 use options and row 2
        // onward uses options2.
        if (helper.getAdapterPosition() < mLeast){
            Glide.with(im_icon).load(item.getString("images")).apply(options).into(im_icon);
        }else {
            Glide.with(im_icon).load(item.getString("images")).apply(options2).into(im_icon);
        }
        helper.setText(R.id.tv_info,item.getString("item_name"));
        helper.addOnClickListener(R.id.iv_del,R.id.iv_vimage);
    }

    public void setImageId(int pos,String id,String images){
        TWDataInfo dataInfo = this.getData().get(pos);
        dataInfo.put("images",images);
        dataInfo.put("id",id);
        notifyItemChanged(pos);
        // A blank slot is appended only when the filled slot was the last row and its index is
        // below 5, so filling index 5 adds nothing and the list stops at six rows.
        if (pos < 5 && pos == getItemCount() - 1){
            addData(new TWDataInfo());//最多6张图片
        }
    }

    public void delData(int pos){
        TWDataInfo dataInfo = getItem(pos);
        dataInfo.put("images","");
        if (dataInfo.containsKey("id")){
            dataInfo.remove("id");
        }
        // With mLeast 2, pos 1 gives 2 > 2, which is false, so the slot is only cleared; pos 2
        // gives 3 > 2, so it may be removed.
        if (pos+1 > mLeast){//取到下标 加一 用mLeast 比较
            if (pos != 5){//不是最后一张 {删除整条}
                if (getItemCount() != 6){
                    this.remove(pos);
                }else {
                    if (this.getData().get(5).getString("images").equals("")){
                        if (pos != 5){//最后一条 并且为空 不删除
                            this.remove(pos);
                        }
                    }else {
                        // A filled sixth slot means no blank slot is left at the end, so after the
                        // removal a new empty entry is appended to restore one.
                        this.remove(pos);
                        addData(new TWDataInfo());//最后一条不为空 填入空数据
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
