/*
 * Carries a single phone number that is allowed to be null.
 */
package com.belralor.csp.ui.net

data class PhoneItem(
    val phone: String?
)
