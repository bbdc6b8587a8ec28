/*
 * Binds each SpareItem to an input row with name, count and price fields plus a total label, and
 * writes edits straight back into that item. Every field gets a fresh RecycleTextWatcher whose
 * callback updates the item; count and price changes also redraw the total from getTotalPrice and
 * pass the item to the optional calculator. The price field runs each edit through
 * MoneyInputFilter before the watcher sees it. The RecordState given to the constructor decides
 * whether the fields can take focus and whether rows can be deleted after a confirmation popup.
 */
package com.belralor.csp.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import com.belralor.csp.R
import com.belralor.csp.adapter.viewHolder.CustomViewHolder
import com.belralor.csp.bean.SpareItem
import com.belralor.csp.ui.ActDetectionRecord.RecordState
import com.belralor.csp.view.ConfirmPopupView
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class SpareInputAdapter(private val state:RecordState,private val calculator:((SpareItem)->Unit)? )  :BaseQuickAdapter<SpareItem, CustomViewHolder>(R.layout.item_spare_input){
    /**
     * Each holds the watcher created by the latest convert call for its field; convert removes the
     * held watcher from the field it is binding before attaching a new one.
     */
    private var nameWatcher:RecycleTextWatcher?=null
    private var numberWatcher:RecycleTextWatcher?=null
    private var priceWatcher:RecycleTextWatcher?=null
    override fun convert(helper: CustomViewHolder, item: SpareItem) {
        // While the holder is marked non-recyclable, RecyclerView does not hand these views, and
        // the watchers bound to this item, to another item.
        helper.setIsRecyclable(false)
        helper.setText(R.id.tv_title,"备件"+ (helper.layoutPosition + 1)+" :")
        val et_name = helper.getView<EditText>(R.id.et_name)
        val et_count = helper.getView<EditText>(R.id.et_count)
        val et_price = helper.getView<EditText>(R.id.et_price)
        // The text is set before the new watcher is attached, so filling the field does not run
        // this item's callback.
        et_name.setText(item.sparePartName)
        et_name.removeTextChangedListener(nameWatcher)
        et_name.addTextChangedListener(RecycleTextWatcher().also { nameWatcher = it })
        nameWatcher!!.callback = {
            item.sparePartName = it
        }

        // A count of zero or less is shown as an empty field.
        et_count.setText(if (item.sparePartNumber>0) item.sparePartNumber.toString() else "")
        et_count.removeTextChangedListener(numberWatcher)
        et_count.addTextChangedListener(RecycleTextWatcher().also { numberWatcher = it })
        numberWatcher!!.callback = {
            if(it.isEmpty()){
                item.sparePartNumber = 0
            }else{
                // Text that is not a whole number, such as "1a", leaves the previous count
                // unchanged.
                item.sparePartNumber = it.toIntOrNull() ?: item.sparePartNumber
            }
            helper.setText(R.id.tv_total,item.getTotalPrice()+"元")
            calculator?.invoke(item)
        }

        et_price.setText(if(item.price!=null) item.price else"")
        // Assigning the array replaces any filters the layout set on this field.
        et_price.filters = arrayOf(MoneyInputFilter())
        et_price.removeTextChangedListener(priceWatcher)
        et_price.addTextChangedListener(RecycleTextWatcher().also { priceWatcher = it })
        priceWatcher!!.callback = {
            item.price = it
            helper.setText(R.id.tv_total,item.getTotalPrice()+"元")
            calculator?.invoke(item)
        }
        helper.setText(R.id.tv_total,item.getTotalPrice()+"元")

        // Any state other than EDITABLE makes the row read only: the delete icon is hidden and
        // none of the three fields can take focus.
        if(state!= RecordState.EDITABLE){
            helper.setGone(R.id.iv_delete,false)
            et_name.isFocusable = false
            et_name.isFocusableInTouchMode = false
            et_count.isFocusable = false
            et_count.isFocusableInTouchMode = false
            et_price.isFocusable = false
            et_price.isFocusableInTouchMode = false
        }else{
            // The delete icon's visibility flag is true only from the second row on, so the first
            // row is treated differently from the others.
            helper.setGone(R.id.iv_delete,helper.layoutPosition>=1)
            et_name.isFocusable = true
            et_name.isFocusableInTouchMode = true
            et_count.isFocusable = true
            et_count.isFocusableInTouchMode = true
            et_price.isFocusable = true
            et_price.isFocusableInTouchMode = true

            helper.getView<View>(R.id.iv_delete).setOnClickListener {
                Tracker.onClick(it)
                val confirmPopupView = ConfirmPopupView(mContext)
                confirmPopupView.setConfirmText("确认")
                confirmPopupView.setCancelText("取消")
                confirmPopupView.setTitleContent("提示","是否确认删除备件？\n","")
                confirmPopupView.setListener({
                    // Uses the position at click time rather than at bind time, and the calculator
                    // then gets the removed item so totals can be recomputed.
                    remove(helper.layoutPosition)
                    calculator?.invoke(item)
                    confirmPopupView?.dismiss()
                }, {
                    confirmPopupView?.dismiss()
                })
                XPopup.Builder(mContext)
                    .setPopupCallback(object :SimpleCallback(){
                        override fun onDismiss(popupView: BasePopupView) {
                            super.onDismiss(popupView)
                        }
                    })
                    .asCustom(confirmPopupView)
                    .show()
            }
        }

    }

    /**
     * Passes the trimmed text to callback after each change; until convert assigns callback,
     * nothing is forwarded.
     */
    class RecycleTextWatcher:TextWatcher{
        var callback:((String)->Unit)?=null
        override fun afterTextChanged(editable: Editable) {
            editable.toString().trim().also { callback?.invoke(it) }
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {  }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Decides per edit whether the price field may take the proposed text: returning source
     * accepts the typed characters, while returning the replaced span of dest cancels the edit and
     * keeps the old text.
     */
    class MoneyInputFilter:InputFilter{
        companion object{
            val POINT_LENGTH = 2
        }
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            Log.d("fjb","[source:$source][start:$start][end:$end][dest:$dest][dstart:$dstart][dend:$dend]")
            val df = dest.subSequence(0,dstart)
            val de = dest.subSequence(dend,dest.length)
            // dds is the whole text the field would hold after the edit: the text before the edit
            // range, the new characters, then the text after it.
            val dds = df.toString()+source+de.toString()

            val dest = dest.subSequence(dstart, dend)//被替换的原内容
            val regex: CharSequence = dds
            // A dot in first place, as in ".5", is rejected.
            if (regex.indexOf(".", 0) == 0) {//第一位不允许放.
                return dest
            }
            // A leading zero is kept only as "0" alone or when followed by a dot, so "05" is
            // rejected while "0.5" passes.
            if (dds.startsWith("0")) {
                if (!dds.startsWith("0.")&&"0"!=dds) {
                    //禁止Start为0，但第一位必须为0 ，如果第以位为0，第二位输入非点的情况下
                   return dest
                }
            }
            //有小数的情况 小数点之前的位数+点+小数位的长度
            val index = regex.indexOf(".",0)//点的位置
            if (index>=0){
                // With POINT_LENGTH 2 this rejects more than two digits after the first dot:
                // "12.34" has the dot at 2 and length 5, and 2+2+2=6 > 5, so it is accepted;
                // "12.345" has length 6, and 6<=6, so it is rejected.
                if (index+POINT_LENGTH+2<=dds.length){
                    return dest
                }else{
                    return source
                }
            }else{
                // Text without a dot that passed the checks above is accepted as typed.
                return source
            }
        }
    }
}
