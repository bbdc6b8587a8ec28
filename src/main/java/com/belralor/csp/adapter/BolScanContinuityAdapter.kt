/*
 * Shows each scanned order number as one item_scan_top_view row, wrapped in 【】 and followed by a
 * label saying that order was scanned.
 */
package com.belralor.csp.adapter

import com.belralor.csp.R
import com.belralor.csp.adapter.viewHolder.CustomViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

class BolScanContinuityAdapter :
    BaseQuickAdapter<String, CustomViewHolder>(R.layout.item_scan_top_view) {
    override fun convert(helper: CustomViewHolder, item: String) {
        helper.setText(R.id.tv_text, "【" + item + "】单已扫描")
    }

}
