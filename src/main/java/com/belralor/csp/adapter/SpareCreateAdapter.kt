/*
 * Lists the spare parts being recorded, numbering each row by position and showing its name and
 * count. Whether rows can be edited depends on the record state and the modify flag given at
 * construction. Editable rows get a delete button behind a confirm popup, and their name and count
 * taps are registered for the host's child-click listener. updateItem copies new values into an
 * existing row and rebinds it.
 */
package com.belralor.csp.adapter

import android.view.View
import com.belralor.csp.R
import com.belralor.csp.adapter.viewHolder.CustomViewHolder
import com.belralor.csp.bean.SpareItem
import com.belralor.csp.ui.ActDetectionRecord
import com.belralor.csp.view.ConfirmPopupView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class SpareCreateAdapter(
    private val state: ActDetectionRecord.RecordState,
    private val sparePartModifyFlag: Int = 0
) :
    BaseQuickAdapter<SpareItem, CustomViewHolder>(
        R.layout.item_spare_new
    ) {
    override fun convert(helper: CustomViewHolder, item: SpareItem) {
        //跟function 有关的逻辑
        helper.setText(R.id.tv_title, "备件" + (helper.layoutPosition + 1) + " :")
        helper.setText(R.id.tv_name, item.sparePartName)

        // A count of 0 or below shows as blank rather than as a number.
        if (item.sparePartNumber > 0) {
            helper.setText(R.id.tv_count, item.sparePartNumber.toString())
        } else {
            helper.setText(R.id.tv_count, "")
        }

        // && binds tighter than ||, so rows are editable when the state is EDITABLE, or when it is
        // PART and the flag is 1; e.g. PART with flag 0 stays read-only.
        if (state == ActDetectionRecord.RecordState.EDITABLE || state == ActDetectionRecord.RecordState.PART && sparePartModifyFlag == 1) {

            // setGone(id, true) shows the view, so only rows from the second one on get a delete
            // button.
            helper.setGone(R.id.iv_delete, helper.layoutPosition >= 1)

            helper.getView<View>(R.id.iv_delete).setOnClickListener {
                val popWindow = ConfirmPopupView(mContext)
                popWindow.setConfirmText("确认")
                popWindow.setCancelText("取消")
                popWindow.setTitleContent(
                    "提示", "是否确认删除备件？\n", ""
                )
                popWindow.setListener({
                    // The position is read when the user confirms, so it reflects any removal made
                    // while the popup was open.
                    remove(helper.layoutPosition)
                    popWindow.dismiss()
                }, {
                    popWindow.dismiss()
                })

                XPopup.Builder(mContext)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView) {
                            super.onDismiss(popupView)
                        }
                    })
                    .asCustom(popWindow)
                    .show()
            }

            helper.setGone(R.id.iv_name_next, true)
            helper.setGone(R.id.iv_count_next, true)
            helper.addOnClickListener(R.id.iv_name_next, R.id.iv_count_next, R.id.tv_name, R.id.tv_count)
        } else {
            // A recycled holder may still carry ids registered by an editable bind; clearing them
            // stops read-only rows from sending child clicks.
            helper.childClickViewIds.clear()
            helper.setGone(R.id.iv_delete, false)
            helper.setGone(R.id.iv_name_next, false)
            helper.setGone(R.id.iv_count_next, false)
        }
    }

    fun updateItem(data: SpareItem, pos: Int) {
        // Copies name, code, count and data string into the existing object at pos instead of
        // replacing it; if there is no item at pos, nothing is copied but the row is still
        // notified.
        val item = getItem(pos)
        if (item != null) {
            item.sparePartName = data.sparePartName
            item.sparePartCode = data.sparePartCode
            item.sparePartNumber = data.sparePartNumber
            item.sparePartDataStr = data.sparePartDataStr
        }
        notifyItemChanged(pos)
    }
}
