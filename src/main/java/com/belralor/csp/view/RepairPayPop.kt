/*
 * Centered popup showing a payment QR code for payUrl under a styled title. The refresh text only
 * invokes refreshCallback and leaves the popup open. A caller later reports the result through
 * updateState, which updates the view on success and closes the popup after a delay.
 */
package com.belralor.csp.view

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableString
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.belralor.csp.R
import com.belralor.csp.util.QRCodeUtil
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 信息维护付款码
 *
 * @param context the context
 * @param title title 标题
 * @param payUrl payUrl 付款码url
 * @param refreshCallback refreshCallback 付款刷新回调
 */
class RepairPayPop(
    context: Context,
    private val title: SpannableString,
    private val payUrl: String,
    private val refreshCallback: (() -> Unit)? = null
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_repair_pay
    }


    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title
        val qrSize = DensityUtil.dip2px(context, 184f)
        // The code is drawn 184dp square, converted to pixels; if no bitmap is produced the image
        // view keeps its layout content.
        val qrCodeBitmap: Bitmap? = QRCodeUtil.createQRCodeBitmap(payUrl, qrSize, qrSize)
        if (qrCodeBitmap != null) {
            findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(qrCodeBitmap)
        }
        findViewById<TextView>(R.id.tv_refresh).setOnClickListener {
            refreshCallback?.invoke()
        }
        findViewById<FrameLayout>(R.id.fl_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * 更新支付状态
     *
     * @param success 是否支付成功
     * @param resultCallback 弹窗关闭后的回调
     */
    fun updateState(success: Boolean, resultCallback: ((Boolean) -> Unit)? = null) {
        if (success) {
            findViewById<TextView>(R.id.tv_title).text = "支付成功"
            findViewById<TextView>(R.id.cl_success).visibility = android.view.View.VISIBLE
        }

        (context as AppCompatActivity).lifecycleScope.launch {
            delay(2000L)
            dismiss()
            resultCallback?.invoke(success)
        }
    }
}
