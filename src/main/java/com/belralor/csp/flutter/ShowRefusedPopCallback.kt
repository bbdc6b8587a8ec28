/*
 * Reacts to the refused popup closing by running only the default callback behaviour.
 */
package com.belralor.csp.flutter

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * Popup callback of OrderInfoContainer.showRefusedPop.
 */
class ShowRefusedPopCallback : SimpleCallback() {
    /**
     * Dismissal adds no work of its own beyond the base handling.
     */
    override fun onDismiss(popupView: BasePopupView) {
        super.onDismiss(popupView)
    }
}
