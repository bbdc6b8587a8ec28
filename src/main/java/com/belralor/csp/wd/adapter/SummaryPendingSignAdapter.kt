/*
 * Fills each pending-sign summary row with the order number, receiver name, mobile and address,
 * item class, piece count and total volume.
 */
package com.belralor.csp.wd.adapter

import android.content.Context
import android.text.TextUtils
import com.belralor.csp.R
import com.belralor.csp.bean.SummaryPendingSignItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 待签收汇总列表的adapter
 */
class SummaryPendingSignAdapter(private val context: Context) : BaseQuickAdapter<SummaryPendingSignItem, BaseViewHolder>(R.layout.item_summary_pending_sign) {

    override fun convert(helper: BaseViewHolder, item: SummaryPendingSignItem) {
        // Shows originalOrderNo when it is non-empty; otherwise it shows orderNo.
        helper.setText(R.id.tv_order_no, if (!TextUtils.isEmpty(item.originalOrderNo)) item.originalOrderNo else item.orderNo)
        helper.setText(R.id.tv_name, item.receiverName)
        helper.setText(R.id.tv_mobile, item.receiverMobile)
        helper.setText(R.id.tv_address, item.receiverDetailAddr)
        helper.setText(R.id.tv_category, item.itemClassName)
        helper.setText(R.id.tv_piece, item.customerTotalQty.toString())
        // A zero remainder after % 1 marks a whole number. So 3.0 uses the unit_int_volume format
        // and 2.5 uses unit_double_volume, and both receive the same Double.
        val volume: String = if (item.totalVolume % 1 == 0.0) {
            String.format(context.getString(R.string.unit_int_volume), item.totalVolume)
        } else {
            String.format(context.getString(R.string.unit_double_volume), item.totalVolume)
        }
        helper.setText(R.id.tv_volume, volume)
    }
}
