/*
 * Shows three modal popups from an activity through the XPopup builder, each an extension function
 * that Java can also call through @JvmStatic. The serial-check warning is a one-button alert. It
 * is destroyed when dismissed, cannot be dragged, and is sized to 90% of screen width and at most
 * 70% of screen height. The other two popups build a two-button ConfirmPopupView and set its
 * texts, colors, title and message. Each attaches two listeners that both dismiss it, and only one
 * of the two also runs the optional confirm callback, which is skipped when null.
 */
package com.belralor.csp.ui

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import com.belralor.csp.R
import com.belralor.csp.view.AlertPopupView
import com.belralor.csp.view.ConfirmPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.XPopupUtils

object MaintenanceExt {
    @JvmStatic
    fun AppCompatActivity.showPopUpSnCheckWarn() {
        // Example: on a 1080×2400 screen the popup is 972 px wide and may grow to 1680 px tall,
        // and maxWidth caps it at the full 1080.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .maxHeight((XPopupUtils.getScreenHeight(this) * 0.7).toInt())
            .popupWidth((XPopupUtils.getScreenWidth(this) * 0.90).toInt())
            .autoFocusEditText(false)
            .maxWidth(XPopupUtils.getScreenWidth(this))
            .asCustom(
                AlertPopupView(
                    this@showPopUpSnCheckWarn,
                    getString(R.string.remind),
                    getString(R.string.maintance_sn_check_warn),
                    getString(R.string.queren),
                    null
                )
            )
            .show()
    }

    @JvmStatic
    fun AppCompatActivity.showPopUpWarrantyWrong(confirm: (() -> Unit)?) {
        val confirmCancelView = ConfirmPopupView(this).apply {
            setCancelText(getString(R.string.queren))
            setConfirmText(getString(R.string.cancel))
            setCancelColor(Color.parseColor("#3FA5F3"))
            setConfirmColor(Color.parseColor("#666666"))
            setTitleContent(
                "提示",
                getString(R.string.maintance_warranty_wrong),
                ""
            )
            // The first listener only closes the popup, while the second runs confirm before
            // dismiss().
            setListener({
                dismiss()
            }, {
                confirm?.invoke()
                dismiss()
            })
        }
        XPopup.Builder(this)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                }
            })
            .asCustom(confirmCancelView)
            .show()
    }

    @JvmStatic
    fun AppCompatActivity.showSnFailAlert(confirm: (() -> Unit)?) {
        val confirmCancelView = ConfirmPopupView(this).apply {
            setCancelText("否，返回重新录入机身条码")
            setConfirmText("是，填写异常原因")
            setCancelColor(Color.parseColor("#666666"))
            setConfirmColor(Color.parseColor("#3FA5F3"))
            setTitleContent(
                "提示",
                "机身条码异常，是否无机身条码取件？",
                ""
            )
            // Here the callback sits in the first listener and the second only closes, the reverse
            // of showPopUpWarrantyWrong.
            setListener({
                confirm?.invoke()
                dismiss()
            }, {
                dismiss()
            })
        }
        XPopup.Builder(this)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                }
            })
            .asCustom(confirmCancelView)
            .show()
    }
}
