/*
 * Dialog that observes the given LifecycleOwner from construction and dismisses itself, if still
 * showing, when that owner is destroyed.
 */
package com.belralor.csp.view

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class LifecycleDialog(context: Context, theme: Int, lifecycle: LifecycleOwner) : Dialog(context, theme), DefaultLifecycleObserver {

    init {
        lifecycle.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (isShowing) {
            dismiss()
        }
    }

}
