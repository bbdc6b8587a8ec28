/*
 * Wires the ViewModel's load-action and expire LiveData to a loading dialog and to logout for
 * fragments built on the ViewModel/binding base. Observers and the dialog use viewLifecycleOwner,
 * so they stop with the fragment's view rather than with the fragment itself. init is called from
 * onViewCreated, after that owner exists.
 */
package com.belralor.csp.ui.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.belralor.csp.R
import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.ext.toastError
import com.belralor.csp.view.LifecycleLoadingDialog

/**
 * 自带Loading的Fragment基类
 */
abstract class BaseLoadingVMBindFragment<VM : BaseViewModel, VDB : ViewDataBinding> : BaseVMBindFragment<VM, VDB>() {

    // 通用带生命周期的Loading弹窗
    private var loadingDialog: LifecycleLoadingDialog? = null

    override fun init() {
        // Value 1 shows and 2 hides; any other value is ignored.
        mViewModel.loadActionLiveData.observe(viewLifecycleOwner, Observer {
            when(it) {
                1 -> showLoadingDialog()
                2 -> hideLoadingDialog()
            }
        })
        mViewModel.expireLiveData.observe(viewLifecycleOwner, Observer {
            toastError(this, it.second)
            AccountUtil.getInstance().logout(requireContext())
        })
    }

    /**
     * 展示通用带生命周期的loading
     */
    open fun showLoadingDialog() {
        try {
            if (loadingDialog?.isShowing == true) return
            // requireContext throws when the fragment is detached; the catch absorbs that, so no
            // dialog appears.
            val dialog = LifecycleLoadingDialog(requireContext(), R.style.myDialogTheme, viewLifecycleOwner)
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
            if (loadingDialog?.isShowing == true) loadingDialog!!.dismiss()
        } catch (e: Throwable) {

        }
    }
}
