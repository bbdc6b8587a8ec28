/*
 * Provides data binding adapters for visibility and click attributes; the click adapters wrap the
 * action through the shared click helper.
 */
package com.belralor.csp.ui.base

import android.view.View
import androidx.databinding.BindingAdapter
import com.belralor.csp.util.ext.click

@BindingAdapter("isVisibleGone")
fun isVisibleGone(view: View, isVisible: Boolean) {
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}


@BindingAdapter("clicks")
fun clicks(view: View, action:() -> Unit) {
    click(view) {
        action.invoke()
    }
}

/**
 * isEnabled is checked once, at bind time, so a view that is disabled then gets no handler even if
 * it is enabled later.
 */
@BindingAdapter("clicksEnable")
fun clicksEnable(view: View, action:() -> Unit) {
    view.apply {
        if (isEnabled) {
            click(view) {
                action.invoke()
            }
        }
    }
}
