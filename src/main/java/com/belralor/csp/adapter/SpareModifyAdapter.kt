/*
 * Shows spare items as rows with a name, a count and a yes/no radio pair, where the row at
 * position 0 serves as a header with fixed labels and no radio group. For the other rows, the
 * RecordState set in the constructor enables or disables the radio buttons, the checked button
 * follows item.used, and clicks write useFlag on the item.
 */
package com.belralor.csp.adapter

import android.widget.RadioButton
import com.belralor.csp.R
import com.belralor.csp.adapter.viewHolder.CustomViewHolder
import com.belralor.csp.bean.SpareItem
import com.belralor.csp.ui.ActDetectionRecord.RecordState
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter

class SpareModifyAdapter(private val state:RecordState) :BaseQuickAdapter<SpareItem, CustomViewHolder>(R.layout.item_spare_modify){
    override fun convert(helper: CustomViewHolder, item: SpareItem) {

        // Row 0 ignores its item's data and shows column labels instead.
        if(helper.layoutPosition==0){
            helper.setText(R.id.tv_name,"备件名称")
            helper.setText(R.id.tv_count,"备件数量")
            helper.setGone(R.id.tv_use,true)
            helper.setGone(R.id.rg_spare,false)
        }else{

            helper.setText(R.id.tv_name,item.sparePartName)
            helper.setText(R.id.tv_count,item.sparePartNumber.toString())

            helper.setGone(R.id.tv_use,false)
            helper.setGone(R.id.rg_spare,true)
            val rb_spare_yes = helper.getView<RadioButton>(R.id.rb_spare_yes)
            val rb_spare_no = helper.getView<RadioButton>(R.id.rb_spare_no)

            // NOT_EDITABLE and PAY lock the choice; any other state leaves it editable.
            if(state==RecordState.NOT_EDITABLE||state==RecordState.PAY){
                rb_spare_yes.isEnabled = false
                rb_spare_no.isEnabled = false
            }else{
                rb_spare_yes.isEnabled = true
                rb_spare_no.isEnabled = true
            }

            if(item.used){
                rb_spare_yes.isChecked = true
            }else{
                rb_spare_no.isChecked = true
            }
            // Clicks set useFlag to 1 for yes and 0 for no, while the checked state at binding is
            // read from used.
            rb_spare_yes.setOnClickListener {
                Tracker.onClick(it)
                item.useFlag = 1
            }
            rb_spare_no.setOnClickListener {
                Tracker.onClick(it)
                item.useFlag = 0
            }
        }
    }

}
