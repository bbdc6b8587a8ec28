/*
 * Deferred action that sends a message code for the captured phone when invoked.
 */
package com.belralor.csp.ui

class ActLoginInit8Action(private val login: ActLogin, private val phone: String) : () -> Unit {
    override fun invoke() {
        login.sendMessageCode(phone)
    }
}
