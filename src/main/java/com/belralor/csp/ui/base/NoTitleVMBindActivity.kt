/*
 * Base Activity without a title bar. In init it sets up a transparent status bar with dark icons,
 * and it offers a show and hide pair for a LifecycleLoadingDialog.
 */
package com.belralor.csp.ui.base

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import com.belralor.csp.R
import com.belralor.csp.view.LifecycleLoadingDialog
import com.gyf.immersionbar.ImmersionBar

/**
 * 无标题栏的基础Activity，带沉浸式状态栏和简单的Loading
 */
@Suppress("unused")
abstract class NoTitleVMBindActivity<VM : BaseViewModel, VDB : ViewDataBinding> :
    BaseVMBindActivity<VM, VDB>() {

    /**
     * fitsSystemWindows(true) keeps the layout below the transparent status bar instead of drawing
     * under it.
     */
    @SuppressLint("CheckResult")
    override fun init() {
        //启用沉浸式代码
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
    }

    private var loadingDialog: LifecycleLoadingDialog? = null


    @SuppressLint("InflateParams")
    open fun showLoadingDialog() {
        runCatching {
            loadingDialog?.let {
                if (it.isShowing)
                    // Because runCatching and let are inline, this return exits showLoadingDialog
                    // itself, so a visible dialog is kept and no second one is created.
                    return
            }
            // A dismissed dialog is not shown again but replaced by a new instance.
            val dialog = LifecycleLoadingDialog(this, R.style.myDialogTheme, this)
            dialog.show()
            loadingDialog = dialog
        }
    }

    open fun hideLoadingDialog() {
        // runCatching discards any exception thrown by dismiss.
        runCatching {
            loadingDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

}
