/*
 * Lists the one-off reactions of the personal centre screen, each a navigation or a dialog. Some
 * carry what the target needs, such as a verification URL or a car status.
 */
package com.belralor.csp.vm

import com.belralor.csp.util.ext.CarStatEnum

/**
 * One-off navigation and dialog events of the personal centre, emitted by VMCenter.
 */
sealed class CenterEvent {
    data class NavigateToRealVerification(val url: String) : CenterEvent()
    object NavigateToWallet : CenterEvent()
    object ShowCarBindDialog : CenterEvent()
    data class NavigateToCarPage(val carStat: CarStatEnum) : CenterEvent()
    object ShowEngineerDisableDialog : CenterEvent()
    object NavigateToCertificatePage : CenterEvent()
    object NavigateToNewAuthorizePage : CenterEvent()
    data class NavigateToAuthorizePage(val carStat: CarStatEnum) : CenterEvent()
}
