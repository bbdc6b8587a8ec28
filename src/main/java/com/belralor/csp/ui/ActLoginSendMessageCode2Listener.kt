/*
 * When the hint flag is true, it asks startVM to uploadAPK; the version argument is not read.
 */
package com.belralor.csp.ui

class ActLoginSendMessageCode2Listener(private val login: ActLogin) : (Boolean, Int) -> Unit {

    override fun invoke(isHint: Boolean, version: Int) {
        if (isHint) {
            login.startVM.uploadAPK()
        }
    }
}
