/*
 * Binds the three "with title" fault types as tabs in item_maintenance_pop_1. It colours them by
 * selection and can report which tab is selected.
 */
package com.belralor.csp.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.belralor.csp.R
import com.belralor.csp.adapter.viewHolder.CustomViewHolder
import com.belralor.csp.bean.FaultMeasureWithTitle
import com.belralor.csp.bean.FaultReasonWithTitle
import com.belralor.csp.bean.FaultSingleItem
import com.belralor.csp.bean.FaultSymptomWithTitle
import com.chad.library.adapter.base.BaseQuickAdapter

class MaintenanceTitleAdapter :
    BaseQuickAdapter<FaultSingleItem, CustomViewHolder>(R.layout.item_maintenance_pop_1) {

    /**
     * Only these three types set text; any other FaultSingleItem keeps the text from its previous
     * bind.
     */
    override fun convert(helper: CustomViewHolder, item: FaultSingleItem) {
        when (item) {
            is FaultMeasureWithTitle -> {
                helper.setText(
                    R.id.tv_name, item.maintainMeasureName
                )
            }
            is FaultSymptomWithTitle -> {
                helper.setText(
                    R.id.tv_name, item.faultName
                )
            }
            is FaultReasonWithTitle -> {
                helper.setText(
                    R.id.tv_name, item.faultReasonName
                )
            }
        }
        if (item.selected) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.white))
            helper.setBackgroundColor(
                R.id.ll_content, ContextCompat.getColor(mContext, R.color.color_blue)
            )
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_blue))
            // Unselected tabs use a literal ARGB colour instead of a colour resource.
            helper.setBackgroundColor(R.id.ll_content, Color.parseColor("#1039ABFF"))
        }
    }

    /**
     * Scans in order and returns the first selected index. With selected items at 2 and 4 it
     * returns 2; with none selected, or with empty data, it returns -1.
     */
    fun getSelectedTitleIndex(): Int {
        for (i in 0 until data.size) {
            if (data[i].selected) return i
        }
        return -1
    }

}
