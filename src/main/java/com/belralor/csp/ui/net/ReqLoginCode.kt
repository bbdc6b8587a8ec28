/*
 * Login request fields using a mobile code and key instead of a password.
 */
package com.belralor.csp.ui.net

data class ReqLoginCode(
    val userId: String,
    val appType: String,
    val appVersion: String,
    val mobileCode: String,
    val key: String,
    val phoneModel: String,
    val deviceId: String,
    val privacyAgreementVersion: String,
    val userAgreementVersion: String,
)
