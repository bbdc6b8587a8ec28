/*
 * Password login request payload; it does not extend BaseRequest, so it sets no token.
 */
package com.belralor.csp.ui.net

data class ReqLoginPwd(
    val userId: String,
    val appType: String,
    val appVersion: String,
    val userPass: String,
    val phoneModel: String,
    val deviceId: String,
    val privacyAgreementVersion: String,
    val userAgreementVersion: String,
)
