/*
 * Constraint layout that can block touches to its children: after setChildClickable(false),
 * onInterceptTouchEvent returns true so the layout takes every gesture; setting it back to true
 * restores normal delivery.
 */
package com.belralor.csp.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class ChildClickableConstraintLayout@JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,defStyleRes:Int = 0): ConstraintLayout(context,attributeSet,defStyleAttr,defStyleRes){

    private var childClickable = true

    fun setChildClickable(clickable: Boolean) {
        childClickable = clickable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !childClickable
    }
}
