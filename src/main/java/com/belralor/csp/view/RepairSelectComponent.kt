package com.belralor.csp.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

/**
 * A select row: the label (the view's contentDescription, or "维修属性") on the left and the
 * chosen value, or "请选择", on the right. Taps go to the row itself, so its owner opens the picker.
 */
class RepairSelectComponent @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ChildClickableLinearLayout(context, attributeSet, defStyleAttr) {

    private val tvLabel = TextView(context)
    private val tvValue = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        tvLabel.text = contentDescription ?: "维修属性"
        tvLabel.setTextColor(Color.parseColor("#333333"))
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tvValue.gravity = Gravity.END
        tvValue.hint = "请选择"
        tvValue.setTextColor(Color.parseColor("#333333"))
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        addView(tvLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvValue, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setItemValue(value: String?) {
        tvValue.text = value ?: ""
    }
}
