/*
 * Base Activity that acts as its own OnHttpListener. When a request starts it shows a shared
 * loading dialog, and when the request succeeds or fails it hides that dialog. It can also build a
 * TitleBar when asked.
 */
package com.belralor.csp.ui.base

import androidx.databinding.ViewDataBinding
import com.belralor.csp.R
import com.belralor.csp.ui.LoadingDialog
import com.belralor.csp.ui.TitleBar
import com.hjq.http.listener.OnHttpListener
import okhttp3.Call

/**
 * 请求开始时显示 LOADING 框，结束时关闭的基础Activity
 */
@Suppress("EmptyMethod", "unused")
abstract class EasyHttpVMBindActivity<VM : BaseViewModel, VDB : ViewDataBinding> :
    BaseVMBindActivity<VM, VDB>(), OnHttpListener<Any> {
    /**
     * Only showTitleBar sets this field, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mTitleBar: TitleBar

    //显示标题栏
    fun showTitleBar(showBackButton: Boolean) {
        // The bar is assigned to mTitleBar only after init and showButtonBack have run on it.
        val bar = TitleBar()
        bar.init(this, showBackButton)
        bar.showButtonBack(showBackButton)
        mTitleBar = bar
    }


    /**
     * The dialog is created when the first request starts and is reused for every later request.
     */
    @Suppress("SpellCheckingInspection")
    private var progAlertDialog: LoadingDialog? = null

    override fun onStart(call: Call) {
        showNewProjAlertDialog()
    }

    override fun onSucceed(result: Any?) {
        dismissNewProjAlertDialog()
    }

    override fun onFail(e: Exception) {
        dismissNewProjAlertDialog()
    }


    private fun showNewProjAlertDialog() {
        // The isShowing check stops overlapping requests from showing the dialog twice, and any
        // exception from show is swallowed.
        if (progAlertDialog == null) {
            progAlertDialog = LoadingDialog(this, R.style.myDialogTheme)
        }
        progAlertDialog?.apply {
            try {
                if (!isShowing) {
                    show()
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun dismissNewProjAlertDialog() {
        progAlertDialog?.apply {
            try {
                // Dismissing only a visible dialog makes repeated success or failure callbacks
                // harmless, and any exception is swallowed.
                if (isShowing) {
                    dismiss()
                }
            } catch (e: Exception) {
            }
        }

    }
}
