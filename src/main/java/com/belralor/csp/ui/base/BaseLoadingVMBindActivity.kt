/*
 * Gives every activity built on the ViewModel/binding base a loading dialog driven by its
 * ViewModel and a logout on session expiry. init() observes two LiveData streams. Load-action
 * values show or hide a single lifecycle-bound dialog, and expire events show an error toast and
 * log the account out. The parent onCreate calls setContentView before init, so mViewModel already
 * exists when these observers are attached.
 */
package com.belralor.csp.ui.base

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.belralor.csp.R
import com.belralor.csp.ui.TitleBar
import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.ext.toastError
import com.belralor.csp.view.LifecycleLoadingDialog

/**
 * 自带Loading的Activity基类
 */
abstract class BaseLoadingVMBindActivity<VM : BaseViewModel, VDB : ViewDataBinding> : BaseVMBindActivity<VM, VDB>() {
    // 通用带生命周期的Loading弹窗
    private var loadingDialog: LifecycleLoadingDialog? = null

    /**
     * Assigned only by showTitleBar, so reading it before that call throws an
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mTitleBar: TitleBar
    //初始化标题栏
    fun showTitleBar(
            showBack: Boolean,
            rightTxt: String? = null,
            rightTxtColor: String? = null,
            rightImg: Int? = null,
            rightClick: View.OnClickListener? = null
    ) {
        val titleBar = TitleBar()
        titleBar.init(this, showBack)
        titleBar.showButtonBack(showBack)
        // When both rightTxt and rightImg are given, the text view and the image view are both
        // shown and share the same rightClick listener.
        rightTxt?.let {
            titleBar.showOtherTxtView(it, rightTxtColor, rightClick)
        }
        rightImg?.let {
            titleBar.showOtherImgView(it, rightClick)
        }
        mTitleBar = titleBar
    }
    override fun init() {
        // A value of 1 shows the dialog, 2 hides it, and any other value is ignored; with the
        // activity as owner, delivery stops once it is destroyed.
        mViewModel.loadActionLiveData.observe(this, Observer {
            when(it) {
                1 -> showLoadingDialog()
                2 -> hideLoadingDialog()
            }
        })
        mViewModel.expireLiveData.observe(this, Observer {
            // The message comes from the second element of the event's pair, and logout follows
            // the toast in the same callback.
            toastError(this, it.second)
            AccountUtil.getInstance().logout(this)
        })
    }


    /**
     * 展示通用带生命周期的loading
     */
    open fun showLoadingDialog() {
        try {
            // Returns early while a dialog is visible, so repeated 1 values never stack dialogs;
            // once dismissed, the next call builds a fresh instance.
            if (loadingDialog?.isShowing == true) return
            val dialog = LifecycleLoadingDialog(this, R.style.myDialogTheme, this)
            dialog.show()
            loadingDialog = dialog
        } catch (e: Throwable) {

        }
    }

    /**
     * 隐藏通用loading
     */
    open fun hideLoadingDialog() {
        try {
            // Only the most recent dialog is dismissed; the reference is kept afterwards and
            // simply reports isShowing as false.
            if (loadingDialog?.isShowing == true) loadingDialog!!.dismiss()
        } catch (e: Throwable) {

        }
    }
}
