/*
 * Immutable state holding version and phone strings plus cancellation and logout-dialog flags,
 * defaulting to empty and false.
 */
package com.belralor.csp.vm

data class SettingUiState(val appVersion: String = "",
                          val showCancellation: Boolean = false,
                          val phone: String = "",
                          val wholePhone: String = "",
                          val showLogoutDialog: Boolean = false)
