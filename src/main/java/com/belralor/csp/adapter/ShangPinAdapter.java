/*
 * Binds a product list in which each row shows one of two layouts depending on whether the item
 * carries a non-empty "imglist". Rows with images show a numbered product label and an image
 * count, and clicking that row opens UploadAct with the images turned into MediaBean objects. Rows
 * without images show the item name, planned quantity and finished quantity instead.
 */
package com.belralor.csp.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.ui.UploadAct;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 商品列表适配器
 */
public class ShangPinAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    /**
     * Set by the owner before rows are clicked and read only when a click happens, so the value
     * passed to UploadAct is the one current at click time.
     */
    public String sourceSystem;

    public ShangPinAdapter() {
        super(R.layout.item_shangpin_view);
    }


    @Override
    protected void convert(BaseViewHolder helper, final TWDataInfo item) {
        // The cast assumes "imglist" holds an ArrayList of TWDataInfo; a null or empty list sends
        // the row to the plain-info branch below.
        ArrayList<TWDataInfo> imgList = (ArrayList<TWDataInfo>) item.get("imglist");
        if (imgList != null && imgList.size() > 0) {
            helper.setGone(R.id.ll_info, false);
            helper.setGone(R.id.ll_photo, true);
            // The v_head view is shown only on the first row, so the whole list gets a single
            // header strip.
            if (helper.getLayoutPosition() == 0) {
                helper.setGone(R.id.v_head, false);
            } else {
                helper.setGone(R.id.v_head, true);
            }
            // The label is built from the layout position, not from item data; for example, the
            // third row gets "商品3".
            helper.setText(R.id.tv_name, "商品" + (helper.getLayoutPosition() + 1));
            helper.setText(R.id.tv_photo, "已上传" + imgList.size() + "张照片");
            // The listener is replaced on every bind, so a recycled row always opens the images of
            // the item it currently shows.
            helper.getView(R.id.ll_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (imgList != null && imgList.size() > 0) {
                        ArrayList<MediaBean> remarkImg = new ArrayList<>();
                        for (int i = 0; i < imgList.size(); i++) {
                            TWDataInfo twDataInfo = imgList.get(i);
                            MediaBean mediaBean = new MediaBean();
                            mediaBean.url = twDataInfo.getString("url");
                            mediaBean.imgRemark = twDataInfo.getString("imgremark");
                            // Only entries with a non-empty url are marked as having an uploaded
                            // image; entries without one are still added, with both flags left at
                            // their defaults.
                            if (!TextUtils.isEmpty(twDataInfo.getString("url"))) {
                                mediaBean.haveImage = true;
                                mediaBean.isUpload = true;
                            }
                            remarkImg.add(mediaBean);
                        }
                        Intent intent = new Intent(mContext, UploadAct.class);
                        intent.putParcelableArrayListExtra("remarkImg", remarkImg);
                        // isReject and isEdit are both false and reason is empty, so UploadAct is
                        // opened to display the photos rather than edit them, under the title
                        // "照片详情".
                        intent.putExtra("isReject", false);
                        intent.putExtra("isEdit", false);
                        intent.putExtra("reason", "");
                        intent.putExtra("itemName", item.getString("itemname"));
                        intent.putExtra("planQty", item.getString("planqty"));
                        intent.putExtra("finishQty", item.getString("finishqty"));
                        intent.putExtra("title", "照片详情");
                        intent.putExtra("sourceSystem", sourceSystem);
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            // Both the header and the photo row are hidden here, so a header appears only when the
            // first row has images.
            helper.setGone(R.id.v_head, true);
            helper.setGone(R.id.ll_info, true);
            helper.setGone(R.id.ll_photo, false);
            helper.setText(R.id.tv_spname, item.getString("itemname"));
            helper.setText(R.id.tv_spqty, item.getString("planqty"));
            helper.setText(R.id.tv_finishqty, item.getString("finishqty"));
        }

    }
}
