/*
 * Binds TWDataInfo rows, read by the keys images, imgremark and isrequired, to image slots.
 * setImageId grows the row list and delData shrinks it. Taps on the image and delete views reach
 * the caller through BaseQuickAdapter's child click listener.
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

public class AnZhuangDangAnImageAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

  private boolean isEdit = false;

  /**
   * The first mLeast rows are only cleared by delData, never removed.
   */
  private int mLeast = 0;

  public void setmLeast(int mLeast) {
    this.mLeast = mLeast;
  }

  public void setEdit(boolean edit) {
    isEdit = edit;
    notifyDataSetChanged();
  }
  public AnZhuangDangAnImageAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, TWDataInfo item) {
    ImageView imageView = helper.getView(R.id.iv_vimage);

     if(isEdit){
      if(item.getString("images").equals("")){
        helper.setVisible(R.id.iv_del,false);
      }else{
        helper.setVisible(R.id.iv_del,true);
      }
     }
     else{
       helper.setVisible(R.id.iv_del,false);
     }

     Glide.with(imageView).load(item.getString("images"))
         .apply(options).into(imageView);

     helper.setText(R.id.tv_info,item.getString("imgremark"));
    if(item.getInt("isrequired") == 1) {
      helper.setGone(R.id.tv_bixu, true);
    }
    else helper.setGone(R.id.tv_bixu, false);

    helper.addOnClickListener(R.id.iv_del).addOnClickListener(R.id.iv_vimage);

  }

  private RequestOptions options = new RequestOptions().error(R.drawable.list_icon_add).placeholder(R.drawable.list_icon_add)
      .transform(
          new GlideRoundTransform(4)
      );

  public void setImageId(int pos,String images){
    getData().get(pos).put("images",images);
    notifyItemChanged(pos);

    // Filling the last row appends an empty one only below index 5: with three rows, filling pos 2
    // adds a fourth, while filling pos 5 adds none.
    if(pos < 5 && pos == (getItemCount() - 1)){
      addData(new TWDataInfo());
    }
  }

  public void delData(int pos){

    TWDataInfo twData = getItem(pos);
    twData.put("images","");

    // Rows with a remark, or within the first mLeast, keep their place with the image cleared.
    if(twData.getString("imgremark").equals("") && pos + 1 > mLeast){//不是必传，可删除
      if (getItemCount() != 6) {
        remove(pos);
      } else {
        // At six rows, deleting row 5 never removes it, because its image was just cleared.
        // Deleting another row removes that row, and if row 5 holds an image an empty row is
        // appended so a free slot remains.
        if (getData().get(5).getString("images").equals(""))//最后一个标签
        {
          if (pos != 5) {
            remove(pos);
          }
        } else {
          remove(pos);
          addData(new TWDataInfo());
        }
      }
    }
    notifyDataSetChanged();
  }
}
