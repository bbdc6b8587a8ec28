/*
 * Binds a mixed list of form fields, each row laid out by its dynamic type: read-only text, a
 * single-choice picker, a serial code filled by scanner or by hand, and a text entry. Choices and
 * codes are written back into the DynamicItem objects themselves and reported by id through the
 * optional TwInfoDataHandler. After a radio choice or a manual entry, notifyItemChanged rebinds
 * the row so it shows the new value. Scan results arrive through the hosting activity's launcher,
 * so that path needs a context that implements ActivityLauncherCallback.
 */
package com.belralor.csp.adapter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belralor.csp.R
import com.belralor.csp.adapter.viewHolder.CustomViewHolder
import com.belralor.csp.bean.DynamicItem
import com.belralor.csp.bean.DynamicType
import com.belralor.csp.bean.StringItem
import com.belralor.csp.ui.ScanActivity
import com.belralor.csp.util.ActivityLauncherCallback
import com.belralor.csp.util.ext.playErrRing
import com.belralor.csp.util.ext.playRing
import com.belralor.csp.view.CommonSinglePop
import com.belralor.csp.view.ManalPopView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.lxj.xpopup.XPopup

class ProductDynamicAdapter :
    BaseMultiItemQuickAdapter<DynamicItem, CustomViewHolder>(emptyList()) {

    /**
     * Receives the item id plus the chosen key or code; if left null, items are still changed in
     * place but nothing outside the adapter is told.
     */
    var twInfoDataHandler: TwInfoDataHandler? = null

    /**
     * Each DynamicType maps to its own layout, and convert picks its branch from the same typeInt
     * values, so this list and the when branches must stay in step.
     */
    init {
        addItemType(DynamicType.TEXT.typeInt, R.layout.item_dynamic_text)
        addItemType(DynamicType.RADIO.typeInt, R.layout.item_dynamic_radio)
        addItemType(DynamicType.SCAN.typeInt, R.layout.item_dynamic_scan)
        addItemType(DynamicType.TEXT_INPUT.typeInt, R.layout.item_dynamic_input)
    }

    /**
     * Holders are recycled, so every branch sets all the views it uses on each bind and never
     * relies on what a previous row left behind.
     */
    override fun convert(helper: CustomViewHolder, item: DynamicItem) {
        when (helper.itemViewType) {
            DynamicType.TEXT.typeInt -> {
                //固定直接展示数据的数据类型
                helper.setText(R.id.tv_title, item.name)
                helper.setText(R.id.tv_content, item.value)
            }

            DynamicType.RADIO.typeInt -> { //Radio 数据
                //单独数据处理的逻辑
                helper.setGone(R.id.tv_asterisk, item.required)
                helper.setText(R.id.tv_title, item.name)

                //get view
                val llRadio = helper.getView<View>(R.id.ll_radio)
                val tvContentForGet = helper.getView<TextView>(R.id.tv_content)
                tvContentForGet.hint = "请选择" + item.name
                // Cleared first so a recycled row keeps no old choice when no option is selected.
                tvContentForGet.text = null
                (item.selectValues)?.let {
                    if (it.isNotEmpty()) {//只取第一个选中的值
                        // Shows the first option flagged selected; if none is, the text stays
                        // empty and the hint shows instead.
                        val firstOrNullData = it.firstOrNull { it.selected }
                        tvContentForGet.text = firstOrNullData?.name
                    }
                }

                //点击弹出单选框
                llRadio.setOnClickListener { view: View? ->
                    (item.selectValues)?.let { selectDatas ->
                        if (selectDatas.isNotEmpty()) {
                            // Falls back to the generic prompt when the field has no name.
                            val title = item.name ?: "请选择"

                            //create selected popup view
                            val popType = CommonSinglePop(
                                mContext,
                                title,
                                onSelected = { selected ->
                                    //ReSet Select Datas
                                    selectDatas.forEach {
                                        // Rewrites every option's flag so that only options whose
                                        // value equals the picked key stay selected; e.g. options
                                        // A and B with key "B" leave A false and B true, and
                                        // onRadioSelect(id, "B") is sent once.
                                        it.selected = it.value == selected.key

                                        if (it.selected) {
                                            //选中可以使用的情况下
                                            twInfoDataHandler?.let { handler ->
                                                handler.onRadioSelect(item.id!!, it.value!!)
                                            }
                                        }
                                    }
                                    //UpdateData
                                    notifyItemChanged(helper.layoutPosition)
                                })

                            //show pop View
                            XPopup.Builder(mContext)
                                .autoFocusEditText(false)
                                .autoOpenSoftInput(false)
                                .enableDrag(false)
                                .asCustom(popType)
                                .show()

                            //call update
                            popType.updateData(selectDatas.map {
                                // Options are passed as value, name and selected flag, with null
                                // values and names turned into empty strings.
                                StringItem(
                                    it.value ?: "",
                                    it.name ?: "",
                                    it.selected
                                )
                            })
                        }
                    }
                }
            }
            // 扫码 ，手动录入 数据源的处理逻辑
            DynamicType.SCAN.typeInt -> { //SCAN 扫码
                //单独数据处理的逻辑
                helper.setGone(R.id.tv_asterisk, item.required)
                helper.setText(R.id.tv_title, item.name)

                //content view
                val etInput = helper.getView<EditText>(R.id.et_input)
                // Shows the code already stored on the item, or nothing.
                etInput.setText(item.value ?: "")
                etInput.hint = "请输入" + item.name

                //点击进入扫码界面
                helper.getView<View>(R.id.rl_scan).setOnClickListener {
                    // The scanner's result either goes to setSnCode or, if the user chose manual
                    // entry there, opens the manual popup.
                    jump2ScanActivity(helper, item)
                }

                //手动输入弹窗
                helper.getView<EditText>(R.id.et_input).setOnClickListener {
                    // Tapping the field opens the manual popup instead of editing in place; that
                    // popup can also hand over to the scanner.
                    popUpOnlyManualSnCode(helper, item)
                }
            }

            DynamicType.TEXT_INPUT.typeInt -> {
                //文本的info 内容 直接处理
                //单独数据处理的逻辑
                helper.setGone(R.id.tv_asterisk, item.required)
                helper.setText(R.id.tv_title, item.name)
                // Only displays the stored value; nothing in this branch writes edits back to the
                // item.
                helper.setText(R.id.et_content, item.value)
            }
        }
    }

    /**
     * 写入 sn 到数据项中，并回调 twInfoDataHandler
     */
    private fun setSnCode(result: String, item: DynamicItem): Boolean {
        // An empty code, which is also what a scan with no "code" extra yields, plays the error
        // ring, shows the decoding toast and returns false without touching the item.
        if (TextUtils.isEmpty(result)) {
            mContext.playErrRing()
            ToastUtils.showShort(
                mContext.getString(R.string.decoding_error)
            )
            return false
        } else {
            mContext.playRing()
        }

        // The item is changed in place, so the adapter's list holds the new value even before any
        // rebind.
        item.value = result

        twInfoDataHandler?.let { handler ->
            handler.onScanSet(item.id!!, result)
        }
        // Callers rebind the row only when this returns true.
        return true
    }

    //====================================== 扫码相关的逻辑 展示逻辑 ============================================================

    /**
     * 使用scanner 来启动跳转扫码界面
     */
    private fun jump2ScanActivity(helper: CustomViewHolder, item: DynamicItem) {
        // Without a context implementing ActivityLauncherCallback, the tap does nothing.
        if (mContext is ActivityLauncherCallback) {
            // The same context serves as the origin activity for the Intent.
            val activity = mContext as AppCompatActivity
            (mContext as ActivityLauncherCallback).launcher.launch(
                Intent(
                    activity, ScanActivity::class.java
                )
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent = result.data!!
                    // ScanActivity returns either a manual-entry flag or the decoded text under
                    // "code"; results other than RESULT_OK are ignored.
                    val isManal = data.getBooleanExtra("isManal", false)
                    val code = data.getStringExtra("code") ?: ""
                    if (isManal) {
                        popUpManualSnCode(helper, item)
                    } else {
                        setSnCode(code, item)
                    }
                }
            }
        }
    }

    /**
     * 弹出手动录入弹窗
     */
    private fun popUpOnlyManualSnCode(helper: CustomViewHolder, item: DynamicItem) {
        // Uses the same callbacks as popUpManualSnCode and differs only in the two extra
        // constructor arguments.
        val freeControllerView = ManalPopView(mContext, object : ManalPopView.ManalInterFace {
            override fun onClick(key: String) {
                val result = setSnCode(key, item)
                if (result) {
                    // Rebind so the field shows the new code.
                    notifyItemChanged(helper.layoutPosition)
                }
            }

            override fun onClick2() {
                // Lets the user switch from typing to scanning.
                jump2ScanActivity(helper, item)
            }
        }, null, true)

        // Opens with the keyboard up and the input focused, ready for typing.
        XPopup.Builder(mContext)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .asCustom(freeControllerView)
            .show()
    }

    /**
     * 手动录入的逻辑
     */
    private fun popUpManualSnCode(helper: CustomViewHolder, item: DynamicItem) {
        // Opened after ScanActivity reports a manual-entry choice; onClick2 goes back to the
        // scanner.
        val freeControllerView = ManalPopView(mContext, object : ManalPopView.ManalInterFace {
            override fun onClick(key: String) {
                val result = setSnCode(key, item)
                if (result) {
                    notifyItemChanged(helper.layoutPosition)
                }
            }

            override fun onClick2() {
                jump2ScanActivity(helper, item)
            }
        })

        XPopup.Builder(mContext)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .asCustom(freeControllerView)
            .show()
    }

    //纯粹数据处理跟数据回调的逻辑

    interface TwInfoDataHandler {

        /**
         * 单选的逻辑
         */
        fun onRadioSelect(id: String, key: String)

        /**
         * 扫码写入的逻辑
         */
        fun onScanSet(id: String, value: String)
    }
}
