/*
 * Intent extra keys under which ActAccountCancelWarn reads its two phone strings.
 */
package com.belralor.csp.ui

const val PARAM_PHONE = "phone"
const val PARAM_WHOLE_PHONE = "wholePhone"
