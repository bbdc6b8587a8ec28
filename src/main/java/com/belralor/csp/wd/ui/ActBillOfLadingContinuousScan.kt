/*
 * Runs a continuous camera scanning screen in which each decoded code, or a code typed into the
 * manual-entry popup, goes through chuLi to the view model's scanOrderNo, and accepted codes are
 * appended to the list. init configures CaptureHelper with automatic restart turned off, so after
 * each result the preview stays paused until reStartScan or a popup callback calls
 * restartPreviewAndDecode. The popup's dismissed state is shared by all these paths: while the
 * popup is open, camera results are ignored and delayed restarts are skipped. The lifecycle
 * overrides forward to helper, which init must create before any of them run.
 */
package com.belralor.csp.wd.ui

import android.graphics.Color
import android.hardware.Camera
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.LinearLayoutManager
import com.belralor.csp.R
import com.belralor.csp.adapter.BolScanContinuityAdapter
import com.belralor.csp.databinding.ActBolContinuousScanBinding
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.NoTitleVMBindActivity
import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.ToastUtil
import com.belralor.csp.util.ext.playErrRing
import com.belralor.csp.util.ext.playRing
import com.belralor.csp.util.ext.toastError
import com.belralor.csp.view.ManalPopView
import com.belralor.csp.vm.VMBillOfLadingContinuousScan
import com.blankj.utilcode.util.ToastUtils
import com.king.zxing.CaptureHelper
import com.lxj.xpopup.XPopup

/**
 * @description : 提货联 连续扫码
 *
 */
class ActBillOfLadingContinuousScan : NoTitleVMBindActivity<VMBillOfLadingContinuousScan, ActBolContinuousScanBinding>() {

    private lateinit var helper: CaptureHelper
    private lateinit var vibrator: Vibrator
    private lateinit var xpopwindow: ManalPopView
    private lateinit var adapter: BolScanContinuityAdapter

    /**
     * Binds the view model at variable id 2 and a ClickProxy at id 1, which the layout uses for
     * back, ledClick and manualClick.
     */
    override fun getDataBinding(): BaseDataBinding {
        return BaseDataBinding(R.layout.act_bol_continuous_scan, 2, mViewModel)
            .addBindingParams(1, ClickProxy())
    }

    override fun onResume() {
        super.onResume()
        // helper is lateinit and is only assigned in init, so reaching this line before init runs
        // would throw.
        helper.onResume()
    }

    override fun onDestroy() {
        helper.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        helper.onPause()
        super.onPause()
    }

    override fun init() {
        super.init()
        helper = CaptureHelper(this, mBinding.surfaceView, mBinding.viewfinderView)
        // Must be set before continuousScan reads it on the line below.
        mViewModel.isLianXu = true
        // A value of 1 shows the loading dialog and 2 hides it; any other value is ignored.
        mViewModel.loadActionLiveData.observe(this, {
            when (it) {
                1 -> showLoadingDialog()
                2 -> hideLoadingDialog()
            }
        })
        // On expiry the pair's second value is shown as an error and the account is logged out.
        mViewModel.expireLiveData.observe(this, {
            toastError(this, it.second)
            AccountUtil.getInstance().logout(this)
        })
        helper.supportAutoZoom(false);
        helper.continuousScan(mViewModel.isLianXu)
        // With this off, each result leaves the preview and decoding paused until something calls
        // restartPreviewAndDecode.
        helper.autoRestartPreviewAndDecode(false)
        adapter = BolScanContinuityAdapter()
        mBinding.rvTop.layoutManager = LinearLayoutManager(this)
        mBinding.rvTop.adapter = adapter
        adapter.setNewData(ArrayList())
        val str = "请扫描站点出入库单上的二维码，即可自动扫码，\n扫描失败通过手动录入！"
        // 设置字符串
        val style = SpannableString(str)
        // 设置字体颜色
        style.setSpan(
            ForegroundColorSpan(Color.parseColor("#5878B4")),
            3,
            14,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.tvLabel.text = style

        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // The popup is built once and reused. onClick sends the typed key through chuLi, the same
        // path as a camera result, and restarts the scanner at once. onClick2 restarts the scanner
        // without processing anything.
        xpopwindow = XPopup.Builder(this).autoOpenSoftInput(true).autoFocusEditText(true)
            .asCustom(ManalPopView(this, object : ManalPopView.ManalInterFace {
                override fun onClick(key: String) {
                    chuLi(key)
                    helper.restartPreviewAndDecode()
                }

                override fun onClick2() {
                    helper.restartPreviewAndDecode()
                }
            }
        )) as ManalPopView
        helper.setOnCaptureCallback {
            // 手动录入弹窗打开时忽略扫码结果
            if (xpopwindow.isDismiss) {
                vibrator.vibrate(100)
                chuLi(it)
            }
            false
        } // 设置是否支持扫垂直条形码
        helper.supportVerticalCode(true)
        helper.playBeep(false)
        helper.vibrate(false)
        // Called last, after every option above has been set.
        helper.onCreate()
    }


    private fun chuLi(result: String) {
        // An empty result plays the error ring, shows the decoding-error toast and schedules a
        // restart.
        if (TextUtils.isEmpty(result)) {
            playErrRing(this)
            ToastUtils.showShort(getString(R.string.decoding_error))
            reStartScan()
        } else {

            // On success, a detailFlag of 1 rejects the code with an error; any other value adds
            // it to the list. Both cases, and the failure callback, end in reStartScan.
            mViewModel.scanOrderNo(result, {
                if (it.detailFlag == 1) {
                    playErrRing(this)
                    ToastUtil.showError(result + "单只支持单件扫码")
                } else {
                    playRing(this)
                    adapter.addData(result)
                }
                reStartScan()
            }, { code, msg ->
                ToastUtils.showShort(msg)
                playErrRing(this)
                reStartScan()
            })
        }
    }

    private fun reStartScan() {
        // Dismissal is checked both before scheduling and again after the 2000 ms delay, so the
        // camera is not restarted if the popup opened in the meantime. In that case the popup's
        // callbacks restart it instead.
        if (xpopwindow.isDismiss) {
            mBinding.root.postDelayed(
                {
                    if (xpopwindow.isDismiss) {
                        helper.restartPreviewAndDecode()
                    }
                }, 2000
            )
        }
    }

    inner class ClickProxy {

        fun back() {
            setResult(RESULT_OK)
            finish()
        }

        fun ledClick() {
            // Returns without doing anything when no camera is open.
            if (helper.cameraManager == null || helper.cameraManager.openCamera == null) {
                return
            }
            val camera = helper.cameraManager.openCamera.camera
            val parameters = camera.parameters
            // isLedOpen records the torch state and drives the icon. The changed parameters take
            // effect only once they are written back at the end.
            if (mViewModel.isLedOpen) {
                mBinding.ivLed.setImageResource(R.drawable.saoma_flashlight_b)
                mViewModel.isLedOpen = false
                parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
            } else {
                mBinding.ivLed.setImageResource(R.drawable.saoma_flashlight_a)
                mViewModel.isLedOpen = true
                parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            }
            camera.parameters = parameters
        }

        fun manualClick() {
            // While this popup is shown, the capture callback drops camera results.
            xpopwindow.show()

        }

    }
}
