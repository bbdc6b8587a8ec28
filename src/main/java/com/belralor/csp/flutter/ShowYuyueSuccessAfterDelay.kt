package com.belralor.csp.flutter

import com.belralor.csp.R
import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.delay

/**
 * Used by OrderInfoContainer.didProcessFinish: shows the appointment success toast
 * after a two second delay.
 */
internal suspend fun showYuyueSuccessAfterDelay() {
    // Suspends rather than blocks; cancelling the caller during the wait skips the toast.
    delay(2000)
    ToastUtils.showShort(R.string.success_yuyue)
}
