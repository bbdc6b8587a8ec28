package com.belralor.csp.flutter

import com.belralor.csp.util.ToastUtil

/**
 * Error callback of OrderInfoContainer.XianChangChuLiTiaoZhuan: shows the error message.
 */
internal object XianChangChuLiTiaoZhuanOnError : (Int, String) -> Unit {
    override fun invoke(errCode: Int, errMsg: String) {
        // The error code is ignored; only the message reaches the user.
        ToastUtil.showError(errMsg)
    }
}
