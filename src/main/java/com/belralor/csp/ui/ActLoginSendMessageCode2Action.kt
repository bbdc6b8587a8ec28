/*
 * Given a new token, it resends the phone's message code with retryCount raised by one.
 */
package com.belralor.csp.ui

class ActLoginSendMessageCode2Action(
    private val login: ActLogin,
    private val phone: String,
    private val retryCount: Int
) : (String) -> Unit {

    override fun invoke(newToken: String) {
        login.sendMessageCode(phone, newToken, retryCount + 1)
    }
}
