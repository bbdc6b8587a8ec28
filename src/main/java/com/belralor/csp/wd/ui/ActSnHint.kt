/*
 * Lets the user fill in an SN code by scanning, typing into a popup, or keeping a value passed in
 * at launch, then hands the trimmed text back as the activity result on back press. The bound
 * VMSnHint drives scanning, and its scanResult pair decides between opening the manual-entry popup
 * and writing the code straight into the field. A second view model, VMSn, only feeds
 * loading-dialog state and session expiry to this screen. Both the popup callbacks and the scan
 * path funnel through setCode, which is the single place the input field is filled.
 */
package com.belralor.csp.wd.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belralor.csp.BR
import com.belralor.csp.R
import com.belralor.csp.databinding.ActSnHintBinding
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.BaseLoadingVMBindActivity
import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.GetSAFLauncher
import com.belralor.csp.util.ext.playErrRing
import com.belralor.csp.util.ext.toastError
import com.belralor.csp.view.ManalPopView
import com.belralor.csp.vm.VMSn
import com.belralor.csp.vm.VMSnHint
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * 如何获取SN码
 */
class ActSnHint : BaseLoadingVMBindActivity<VMSnHint, ActSnHintBinding>(),
    CoroutineScope {

    /**
     * Coroutines launched in this scope run on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private lateinit var vmSn: VMSn
    private var popView: BasePopupView? = null

    private var orderNo: String? = null
    val activityLauncher = GetSAFLauncher(this)


    /**
     * Binds the layout's viewModel variable to mViewModel and its click variable to a ClickProxy,
     * so the layout's click handlers call scan or manualScan.
     */
    override fun getDataBinding(): BaseDataBinding { return BaseDataBinding(R.layout.act_sn_hint, BR.viewModel, mViewModel).addBindingParams(BR.click, ClickProxy()) }

    override fun init() {
        super.init()
        mViewModel.context = this

        // The provider scopes VMSn to this activity, and init receives the launching intent before
        // any observer is attached.
        vmSn = ViewModelProvider(this).get(VMSn::class.java).apply {
            init(intent)
        }
        // 1: 显示加载框, 2: 隐藏加载框
        vmSn.loadActionLiveData.observe(this, Observer {
            // Any value other than 1 or 2 is ignored.
            if (it == 1) {
                showLoadingDialog()
            } else if (it == 2) {
                hideLoadingDialog()
            }
        })
        // The pair's second value is the message shown before the account is logged out from this
        // screen.
        vmSn.expireLiveData.observe(this, Observer{
            toastError(it.second)
            AccountUtil.getInstance().logout(this)
        })

        setTitle("如何获取SN码")
        showTitleBar(true)

        // Read from the launching intent; null when the extra is absent.
        orderNo = intent.getStringExtra(EXTRA_ORDER_NO)
        // A null or empty extra leaves the field untouched, so only real text is pre-filled.
        intent.getStringExtra(EXTRA_INPUT_SN)?.let { if (!it.isNullOrEmpty()) mBinding.etSnInput.setText(it) }

        // The pair's first flag decides the path: true opens the manual-entry popup, false writes
        // the second value through setCode.
        mViewModel.scanResult.observe(this, Observer {
            val code = it.second
            if (it.first) {
                // The popup opens with the soft keyboard up and its edit text focused; its second
                // button returns to scanning via jump2ScanActivity.
                XPopup.Builder(this@ActSnHint)
                        .autoOpenSoftInput(true)
                        .autoFocusEditText(true)
                        .asCustom(ManalPopView(this@ActSnHint, object : ManalPopView.ManalInterFace {
                            override fun onClick(key: String) {
                                setCode(key)
                            }

                            override fun onClick2() {
                                mViewModel.jump2ScanActivity()
                            }

                        }
                        ))
                        .show()

            } else {
                setCode(code)
            }
        })
    }

    /**
     * A null or empty result plays the error ring and shows the decoding-error toast, keeping the
     * field as it was; otherwise the field text is replaced, e.g. "ABC123" overwrites any earlier
     * input.
     */
    fun setCode(result:String?) {
        if (TextUtils.isEmpty(result)) {
            playErrRing()
            ToastUtils.showShort(getString(R.string.decoding_error))
        } else {
            mBinding.etSnInput.setText(result)
        }
    }


    inner class ClickProxy {

        fun scan() {
            mViewModel.jump2ScanActivity()
        }

        /**
         * Same popup as the scan fallback but built with the extra null and true arguments; here
         * its second button does nothing.
         */
        fun manualScan() {
            XPopup.Builder(this@ActSnHint)
                    .autoOpenSoftInput(true)
                    .autoFocusEditText(true)
                    .asCustom(ManalPopView(this@ActSnHint, object : ManalPopView.ManalInterFace {
                        override fun onClick(key: String) {
                            setCode(key)
                        }

                        override fun onClick2() {

                        }

                    }, null, true
                    ))
                    .show()
        }

    }


    /**
     * Dismisses popView only when it is non-null and currently shown, before the base teardown
     * runs.
     */
    override fun onDestroy() {
        if (popView != null && popView!!.isShow)
            popView!!.dismiss()
        super.onDestroy()
    }

    override fun onBackPressed() {
        val returnIntent = Intent()
        // The result is set before super.onBackPressed finishes the activity; the text is trimmed,
        // so " SN01 " comes back as "SN01" and an empty field returns "".
        returnIntent.putExtra(EXTRA_INPUT_SN, mBinding.etSnInput.text.toString().trim())
        setResult(Activity.RESULT_OK, returnIntent)
        super.onBackPressed()
    }

}
