/*
 * Runs a server check before account cancellation can go ahead. init reads two phone strings from
 * the intent and then observes the view model's appCloseAccountCheck events. Each event posts to
 * HttpConfig.ACCOUNT_CHECK. On success both strings go to the view model to continue, and on
 * failure the user sees either a confirm-only popup or a toast.
 */
package com.belralor.csp.ui

import com.belralor.csp.R
import com.belralor.csp.databinding.ActAccountCancelWarnBinding
import com.belralor.csp.http.HttpConfig
import com.belralor.csp.http.api.NewApi
import com.belralor.csp.http.exception.SpecialException
import com.belralor.csp.http.model.NewData
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.EasyHttpVMBindActivity
import com.belralor.csp.view.ConfirmPopupView
import com.belralor.csp.vm.VMAccountCancelWarn
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.exception.HttpException
import com.hjq.http.listener.HttpCallback
import com.lxj.xpopup.XPopup
import android.graphics.Color

class ActAccountCancelWarn :
    EasyHttpVMBindActivity<VMAccountCancelWarn, ActAccountCancelWarnBinding>() {
    /**
     * Set in init before the observer is registered, so the request callback can always read them.
     */
    lateinit var phone: String
    lateinit var wholePhone: String
    override fun getDataBinding(): BaseDataBinding {
        return BaseDataBinding(R.layout.act_account_cancel_warn, 2, mViewModel)
    }

    override fun init() {
        showTitleBar(true)
        val intent = getIntent()
        // The string template turns a missing extra into the text "null" instead of leaving the
        // lateinit field unset.
        phone = "${intent.getStringExtra(PARAM_PHONE)}"
        wholePhone = "${intent.getStringExtra(PARAM_WHOLE_PHONE)}"
        // Each emission sends its own POST to the check URL.
        mViewModel.appCloseAccountCheck.observe(this) {
            val api = NewApi()
            api.url = HttpConfig.ACCOUNT_CHECK
            EasyHttp.post(this@ActAccountCancelWarn).api(api).request(object :

                HttpCallback<NewData<Any>>(this@ActAccountCancelWarn) {
                override fun onSucceed(result: NewData<Any>) {
                    super.onSucceed(result)
                    mViewModel.jump2CancellationAct(phone, wholePhone)
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                    // Only HttpException failures get extra handling. A SpecialException cause
                    // shows a popup saying cancellation failed because the account is still valid
                    // and head-office staff must be contacted, with only a confirm button. Other
                    // HTTP errors show their message as a toast, and any other exception gets
                    // nothing beyond the base callback.
                    if (e is HttpException) {
                        if (e.cause is SpecialException) {
                            XPopup.Builder(this@ActAccountCancelWarn)
                                .asCustom(
                                    ConfirmPopupView(this@ActAccountCancelWarn).setTitleContent(
                                        "注销失败", "账号未失效，请联系总部\n工作人员处理", ""
                                    ).setHideCancel(true).setConfirmText("确认")
                                        .setConfirmColor(Color.parseColor("#3FA5F3"))
                                ).show()
                        } else ToastUtils.showShort(e.message)
                    }
                }
            })
        }
    }
}
