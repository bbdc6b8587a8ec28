/*
 * Loading dialog built on LoadingDialog that registers with the given LifecycleOwner on
 * construction and dismisses itself, if still showing, when that owner is destroyed.
 */
package com.belralor.csp.view

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belralor.csp.ui.LoadingDialog

/**
 * loading 圈圈弹窗
 */
class LifecycleLoadingDialog(context: Context, theme: Int, lifecycle: LifecycleOwner) : LoadingDialog(context, theme), DefaultLifecycleObserver {

    init {
        lifecycle.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (isShowing) {
            dismiss()
        }
    }

}
