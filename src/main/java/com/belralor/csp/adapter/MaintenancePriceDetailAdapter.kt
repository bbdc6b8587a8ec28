/*
 * Binds each PriceDetailItem to an item_price_detail row: the price text and its colour depend on
 * whether the item is a reduction, the name comes from showName, invalid items are struck through,
 * and an info icon opens a popup when popupText is present. Every branch sets both the on and off
 * state of each view. Recycled holders therefore never keep styling from an earlier row.
 */
package com.belralor.csp.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belralor.csp.R
import com.belralor.csp.adapter.viewHolder.CustomViewHolder
import com.belralor.csp.view.AlertPopupView
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.roundToInt

class MaintenancePriceDetailAdapter : BaseQuickAdapter<PriceDetailItem, CustomViewHolder>(
    R.layout.item_price_detail
) {

    override fun convert(helper: CustomViewHolder, item: PriceDetailItem) {
        with(helper) {
            val tvRight = getView<TextView>(R.id.tv_right)
            val tvName = getView<TextView>(R.id.tv_name)
            // Normal charges show in red with the plain showPrice; reductions get a prefix and
            // blue text.
            if (!item.isReduce) {
                tvRight.text = "￥${item.showPrice}"
                tvRight.setTextColor(Color.parseColor("#ff0000"))
            } else {
                tvRight.text = "减￥${item.showPrice}"
                tvRight.setTextColor(Color.parseColor("#0000ff"))
            }
            tvName.text = item.showName
            if (!item.valid) {
                // Invalid rows are struck through on both texts. The paint's other flags are
                // kept.
                tvRight.paintFlags = tvRight.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvName.paintFlags = tvName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                // Clearing the flag here is needed because holders are reused: a row first bound
                // to an invalid item would otherwise stay struck through.
                tvRight.paintFlags = tvRight.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                tvName.paintFlags = tvName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            val ivRight = getView<ImageView>(R.id.iv_name)
            // A click listener is set again on each bind, so it always refers to the current item.
            if (item.popupText != null) {
                ivRight.visibility = View.VISIBLE
                ivRight.setOnClickListener {
                    Tracker.onClick(it)
                    // The popup is 90% of the screen width and at most 70% of its height, rounded:
                    // on a 2000 px high screen the cap is 1400 px.
                    XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .enableDrag(false)
                        .maxHeight((XPopupUtils.getScreenHeight(mContext) * .7).roundToInt())
                        .popupWidth((XPopupUtils.getScreenWidth(mContext) * .9).roundToInt())
                        .autoFocusEditText(false)
                        .maxWidth(XPopupUtils.getScreenWidth(mContext))
                        .asCustom(
                            AlertPopupView(
                                mContext, item.name, item.popupText,
                                mContext.getString(R.string.confirm), null
                            )
                        )
                        .show()
                }
            } else {
                // When there is no popup text, the icon is hidden rather than emptied.
                ivRight.visibility = View.GONE
            }
        }
    }
}
