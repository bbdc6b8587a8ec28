/*
 * Renders single-choice popup options, showing the selected one in white text on one background
 * shape and the others in blue on another.
 */
package com.belralor.csp.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.belralor.csp.R
import com.belralor.csp.adapter.viewHolder.CustomViewHolder
import com.belralor.csp.bean.StringItem
import com.chad.library.adapter.base.BaseQuickAdapter

class SimplePopupAdapter(
    val context: Context
) :
    BaseQuickAdapter<StringItem, CustomViewHolder>(
        R.layout.item_popup_single
    ) {
    //颜色的定义

    //Text Color
    private val colorWhite: Int by lazy {
        ContextCompat.getColor(context, R.color.white)
    }

    private val colorBlue: Int by lazy {
        ContextCompat.getColor(context, R.color.color_blue)
    }

    override fun convert(helper: CustomViewHolder, item: StringItem) {
        // Every branch sets both text colour and background, so a recycled row never keeps the
        // previous selection look.
        helper.setText(R.id.tv_name, item.value)

        //选中跟没有选中的判断
        if (item.selected) {
            helper.setTextColor(R.id.tv_name, colorWhite)
            helper.setBackgroundRes(R.id.fl_content, R.drawable.shape_yuanyin_bg3)

        } else{
            helper.setTextColor(R.id.tv_name, colorBlue)
            helper.setBackgroundRes(R.id.fl_content, R.drawable.shape_yuanyin_bg4)
        }

    }
}
