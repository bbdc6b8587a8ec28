/*
 * Sets up a centred badge with white text that mirrors mCount, capped at two digits.
 */
package com.belralor.csp.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A red round badge showing an unread count; counts above 99 show "99+". Its owner shows or hides
 * it.
 */
class BadgeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    /**
     * Setting the count rewrites the text: 99 shows "99", while 100 or more shows "99+"; zero and
     * negative counts show as they are.
     */
    var mCount: Int = 0
        set(value) {
            field = value
            text = if (value > 99) "99+" else value.toString()
        }

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        // A background from XML or a style is kept; the pill is drawn here only when there is
        // none.
        if (background == null) {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // A radius this large fully rounds the ends of any badge up to 200 px tall.
                cornerRadius = 100f
                setColor(Color.parseColor("#FF4D4F"))
            }
        }
        // 4 dp in pixels, so 12 px at density 3, applied as side padding only.
        val padding = (4 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
    }
}
