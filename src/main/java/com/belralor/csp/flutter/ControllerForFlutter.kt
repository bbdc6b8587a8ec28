/*
 * Serves as the base for Flutter-side controllers, tying both the ProcessParams lifecycle and HTTP
 * request callbacks to one loading dialog on the host activity. didProcessBegin and onStart show
 * the dialog; didProcessFinish, onFail and onSucceed hide it. Subclasses must implement
 * onActivityResult and can override doProcessing and the callbacks.
 */
package com.belralor.csp.flutter

import android.content.Intent
import com.belralor.csp.R
import com.belralor.csp.ui.BaseActivity
import com.belralor.csp.view.LifecycleLoadingDialog
import com.`as`.adt.base.ProcessParams
import com.`as`.adt.service.IDataProcess
import com.`as`.adt.service.TWService
import com.`as`.adt.util.TWException
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.exception.HttpException
import com.hjq.http.listener.OnHttpListener
import okhttp3.Call

abstract class ControllerForFlutter<T>(protected val activity: ProxyFlutterBoostActivity) : IDataProcess,
    OnHttpListener<T> {
    private var loadingDialog : LifecycleLoadingDialog ?= null

    private fun showLoadingDialog() {
        try {
            // Keeps a second call from stacking another dialog while one is already showing.
            if (loadingDialog?.isShowing == true) {
                return
            }
            else {
                val dialog = LifecycleLoadingDialog(activity, R.style.myDialogTheme, activity).apply {
                    show()
                }
                loadingDialog = dialog
            }
        } catch (throwable: Throwable) {

        }
    }

    private fun hideLoadingDialog() {
        try {
            loadingDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        } catch (throwable: Throwable) {

        }
    }

    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    @Throws(TWException::class)
    fun getService(): TWService {
        // Fails fast with code 1000 before the TWService singleton is returned when there is no
        // network.
        if (!BaseActivity.isNetworkEnable(activity)) {
            throw (TWException(1000, "网络连接异常!请检查网络"))
        }
        return TWService.getInstance()
    }

    override fun didProcessBegin(params: ProcessParams) {
        showLoadingDialog()
    }

    override fun didProcessFinish(params: ProcessParams, e: TWException?) {
        hideLoadingDialog()
    }

    /**
     * The default does no work and reports no error.
     */
    override fun doProcessing(params: ProcessParams): TWException? {
        //子类实现
        return null
    }

    override fun onStart(call: Call?) {
        showLoadingDialog()
    }

    override fun onFail(e: Exception?) {
        hideLoadingDialog()
        // Only HttpException messages are toasted; other failures just close the dialog.
        if (e is HttpException) {
            ToastUtils.showShort(e.message)
        }
    }

    override fun onSucceed(result: T) {
        hideLoadingDialog()
    }

}
