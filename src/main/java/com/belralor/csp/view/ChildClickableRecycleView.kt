/*
 * RecyclerView whose item views can be made untouchable: setChildClickable(false) makes
 * onInterceptTouchEvent return true, claiming each gesture; while clickable it returns false
 * without calling the RecyclerView implementation.
 */
package com.belralor.csp.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ChildClickableRecycleView @JvmOverloads constructor(context: Context,attributeSet: AttributeSet?=null,defStyleAttr:Int = 0): RecyclerView(context,attributeSet,defStyleAttr) {


    private var childClickable = true

    fun setChildClickable(clickable: Boolean) {
        childClickable = clickable
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {

        return !childClickable
    }

}
