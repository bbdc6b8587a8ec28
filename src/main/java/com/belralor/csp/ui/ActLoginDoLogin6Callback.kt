/*
 * Popup dismiss callback whose onDismiss only runs the SimpleCallback base implementation.
 */
package com.belralor.csp.ui

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class ActLoginDoLogin6Callback : SimpleCallback() {

    override fun onDismiss(popupView: BasePopupView) {
        super.onDismiss(popupView)
    }

}
