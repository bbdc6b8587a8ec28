/*
 * Shows any FaultSingleItem subtype as one selectable chip in item_maintenance_fault_single. The
 * runtime type of the item decides which name field goes into tv_name. Then the selected flag,
 * which every FaultSingleItem carries, decides the text colour and background. Both selection
 * branches set the same two properties, so a recycled holder takes on the current item's look.
 */
package com.belralor.csp.adapter

import androidx.core.content.ContextCompat
import com.belralor.csp.R
import com.belralor.csp.adapter.viewHolder.CustomViewHolder
import com.belralor.csp.bean.FaultClass
import com.belralor.csp.bean.FaultLevel1
import com.belralor.csp.bean.FaultLevel2
import com.belralor.csp.bean.FaultLevel3
import com.belralor.csp.bean.FaultMeasureItem
import com.belralor.csp.bean.FaultMeasureWithTitle
import com.belralor.csp.bean.FaultModule
import com.belralor.csp.bean.FaultReasonItem
import com.belralor.csp.bean.FaultReasonWithTitle
import com.belralor.csp.bean.FaultServiceType
import com.belralor.csp.bean.FaultSingleItem
import com.belralor.csp.bean.FaultSymptomItem
import com.belralor.csp.bean.FaultSymptomWithTitle
import com.belralor.csp.bean.MeasureClass
import com.belralor.csp.bean.ProductModelItem
import com.belralor.csp.bean.SubFaultAppearance
import com.belralor.csp.bean.SubFaultReason
import com.belralor.csp.bean.SubMaintainMeasure
import com.chad.library.adapter.base.BaseQuickAdapter

class MaintenanceSymptomAdapter :
    BaseQuickAdapter<FaultSingleItem, CustomViewHolder>(R.layout.item_maintenance_fault_single) {

    /**
     * The when is a statement, so the first matching is-check wins. A subtype not listed here sets
     * no text.
     */
    override fun convert(helper: CustomViewHolder, item: FaultSingleItem) {
        when (item) {
            is ProductModelItem -> {
                // Product models show their type rather than a name.
                helper.setText(
                    R.id.tv_name, item.productType
                )
            }
            is FaultSymptomItem -> {
                helper.setText(
                    R.id.tv_name, item.faultName
                )
            }
            is FaultReasonItem -> {
                helper.setText(
                    R.id.tv_name, item.faultReasonName
                )
            }
            is FaultMeasureItem -> {
                // FaultMeasureItem, SubMaintainMeasure and FaultMeasureWithTitle all read
                // maintainMeasureName, so they render the same way.
                helper.setText(
                    R.id.tv_name, item.maintainMeasureName
                )
            }
            is SubFaultAppearance -> {
                // SubFaultAppearance and FaultSymptomWithTitle share faultName with
                // FaultSymptomItem. SubFaultReason and FaultReasonWithTitle share faultReasonName
                // with FaultReasonItem.
                helper.setText(
                    R.id.tv_name, item.faultName
                )
            }
            is SubFaultReason -> {
                helper.setText(
                    R.id.tv_name, item.faultReasonName
                )
            }
            is SubMaintainMeasure -> {
                helper.setText(
                    R.id.tv_name, item.maintainMeasureName
                )
            }
            is FaultMeasureWithTitle -> {
                helper.setText(
                    R.id.tv_name, item.maintainMeasureName
                )
            }
            is FaultServiceType -> {
                // Service types show the detail name, not a top-level type name.
                helper.setText(
                    R.id.tv_name, item.serviceTypeDetailName
                )
            }
            is FaultModule -> {
                helper.setText(
                    R.id.tv_name, item.faultModuleName
                )
            }
            is FaultClass -> {
                helper.setText(
                    R.id.tv_name, item.faultClassName
                )
            }
            is MeasureClass -> {
                helper.setText(
                    R.id.tv_name, item.measureClassName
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
            is FaultLevel1 -> {
                // Each of the three fault levels has its own name field, so the level decides
                // which one is shown.
                helper.setText(
                    R.id.tv_name, item.faultClassLevel1Name
                )
            }

            is FaultLevel2 -> {
                helper.setText(
                    R.id.tv_name, item.faultClassLevel2Name
                )
            }

            is FaultLevel3 -> {
                helper.setText(
                    R.id.tv_name, item.faultClassLevel3Name
                )
            }
        }
        // The colour and background are set after the text for every type, including types the
        // when does not match.
        if (item.selected) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.white))
            helper.setBackgroundRes(R.id.fl_content, R.drawable.shape_yuanyin_bg3)
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_blue))
            helper.setBackgroundRes(R.id.fl_content, R.drawable.shape_yuanyin_bg4)
        }
    }

}
