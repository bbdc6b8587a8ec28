/*
 * Lists each product that needs sign-off attachments as a numbered row with its category and a
 * count of uploaded images. Taps on the upload area go to the adapter's child-click listener,
 * which the hosting screen supplies.
 */
package com.belralor.csp.adapter

import com.belralor.csp.R
import com.belralor.csp.adapter.viewHolder.CustomViewHolder
import com.belralor.csp.bean.MediaBean
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.ArrayList

class SignAttachAdapter :
    BaseQuickAdapter<ProductAttachInfo, CustomViewHolder>(
        R.layout.item_sign_attach
    ) {
    override fun convert(helper: CustomViewHolder, item: ProductAttachInfo) {
        //跟function 有关的逻辑
        helper.setText(R.id.tv_product_num, "商品" + (helper.layoutPosition + 1))

        helper.setText(R.id.tv_category, item.itemName)
        //上传按钮的逻辑
        helper.setText(R.id.tv_upload, "已上传 ${countValidImage(item.imageList)} 张图片")

        helper.addOnClickListener(R.id.ll_upload)
    }

    //数据统计的逻辑
    private fun countValidImage(imageList: ArrayList<MediaBean>?): Int {
        if (imageList.isNullOrEmpty()) {
            return 0
        }
        // Only entries whose haveImage is true are counted; a null or empty list gives 0.
        return imageList.count {
            it.haveImage
        }
    }
}
