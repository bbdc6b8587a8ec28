/*
 * Shows a centered popup for entering a positive whole number, prefilled from defaultValue and
 * labelled with the given texts or Chinese defaults. The confirm button parses the field and, only
 * for a valid value, passes it to clickCallback and closes. The close icon just hides the keyboard
 * and closes. hideKeyboard is shared by both paths.
 */
package com.belralor.csp.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.belralor.csp.R
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * @param context the context
 * @param defaultValue 初始化数量
 * @param title 标题，为空有默认值
 * @param preTxt 前缀，为空有默认值
 * @param btnTxt 按钮文字，为空有默认值
 * @param hintTxt 提示文字，为空有默认值
 * @param clickCallback 修改数量回调
 */
class QuantityPopWindow(
    context: Context,
    private val defaultValue: Int,
    private val title: String?,
    private val preTxt: String?,
    private val btnTxt: String?,
    private val hintTxt: String?,
    private val clickCallback: ((Int) -> Unit)? = null
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_editqty_view
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title ?: "修改数量"
        findViewById<TextView>(R.id.tv_qty_pre).text = preTxt ?: "数量"
        findViewById<Button>(R.id.btn_sumber).text = btnTxt ?: "确认"
        val mEditText = findViewById<EditText>(R.id.et_qty)
        mEditText.hint = hintTxt ?: "请输入数量"
        // Zero or negative defaults leave the field empty so the hint shows, e.g. defaultValue 0
        // gives a blank field.
        mEditText.setText(if (defaultValue > 0) defaultValue.toString() else "")
        val btnDelect = findViewById<View>(R.id.im_delect)
        //隐藏软件盘
        btnDelect.setOnClickListener {
            hideKeyboard(mEditText)
            dismiss()
        }
        //确认按钮
        findViewById<Button>(R.id.btn_sumber).setOnClickListener {
            // Any parse failure becomes null: " 12 " gives 12, but "1.5", "" or "99999999999"
            // (beyond Int range) give null.
            val qty = runCatching {
                mEditText.text.toString().trim().toInt()
            }.getOrNull()
            if (qty == null || qty <= 0) {
                ToastUtils.showShort(R.string.edit_qty_err)
                // Invalid input keeps the popup open with the typed text so the user can correct
                // it.
                return@setOnClickListener
            }
            clickCallback?.invoke(qty)
            hideKeyboard(mEditText)
            dismiss()
        }
    }

    private fun hideKeyboard(v: View) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
        }
    }
}
