package com.belralor.csp.ui

import com.belralor.csp.base.ADTBiz
import kotlinx.coroutines.delay

/**
 * Only accepts the agreement and presses login, after a one-second wait.
 */
suspend fun debugAgreeAndLogin(login: ActLogin) {
    delay(1000)
    login.doCheckAgreement(true)

    login.mBinding.btnLogon.performClick()
}

/**
 * Like debugAgreeAndLogin, but first sets ADTBiz.isEnable and clicks the code field's end text.
 */
suspend fun debugAgreeRequestCodeAndLogin(login: ActLogin) {
    delay(1000)
    ADTBiz.isEnable = true

    login.doCheckAgreement(true)
    login.mBinding.edCode.performEndTextClick()

    delay(2000)

    login.mBinding.btnLogon.performClick()
}
