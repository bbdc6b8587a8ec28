package com.belralor.csp.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

open class ChildClickableLinearLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {

    private var childClickable = true

    fun setChildClickable(clickable: Boolean) {
        childClickable = clickable
    }

    /**
     * While disabled, every touch is taken from the first DOWN onward, so children get no events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !childClickable
    }

    fun isChildClickable(): Boolean = childClickable
}
