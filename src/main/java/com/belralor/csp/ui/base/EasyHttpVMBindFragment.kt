/*
 * Fragment version of the loading-dialog base. It listens for requests that return NewData
 * results. It shows one reused LoadingDialog when a request starts and hides it on success or
 * failure. It also supplies its own ViewModel factory.
 */
package com.belralor.csp.ui.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.belralor.csp.R
import com.belralor.csp.http.model.NewData
import com.belralor.csp.ui.LoadingDialog
import com.hjq.http.listener.OnHttpListener
import okhttp3.Call

/**
 * 请求开始时显示 LOADING 框，结束时关闭的基础Fragment
 */
@Suppress("EmptyMethod", "unused")
abstract class EasyHttpVMBindFragment<VM : BaseViewModel, VDB : ViewDataBinding> : BaseVMBindFragment<VM, VDB>(), OnHttpListener<NewData<Any?>> {
    /**
     * viewLifecycleOwner exists only once the fragment's view has been created, so asking for the
     * factory earlier throws IllegalStateException.
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return EasyViewModelFactory(viewLifecycleOwner, this)
    }

    @Suppress("SpellCheckingInspection")
    private var progAlertDialog: LoadingDialog? = null

    override fun onStart(call: Call) {
        showNewProjAlertDialog()
    }

    override fun onSucceed(result: NewData<Any?>) {
        dismissNewProjAlertDialog()
    }

    override fun onFail(e: Exception) {
        dismissNewProjAlertDialog()
    }


    private fun showNewProjAlertDialog() {
        if (progAlertDialog == null) {
            // requireContext throws if the fragment is not attached when the first request starts.
            progAlertDialog = LoadingDialog(requireContext(), R.style.myDialogTheme)
        }
        progAlertDialog?.apply {
            try {
                // Skipping show when the dialog is already visible keeps concurrent requests from
                // stacking dialogs, and any exception is discarded.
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
                // Only a visible dialog is dismissed, and any exception from dismiss is discarded.
                if (isShowing) {
                    dismiss()
                }
            } catch (e: Exception) {
            }
        }

    }
}
