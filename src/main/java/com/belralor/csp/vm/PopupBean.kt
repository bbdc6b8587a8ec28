/*
 * Pairs a popup's text with an integer time value.
 */
package com.belralor.csp.vm

data class PopupBean(
    val time: Int,
    val text: String
)
