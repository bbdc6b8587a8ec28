/*
 * Pairs a message tab's dictionary value with its display label.
 */
package com.belralor.csp.bean

data class MessageTabBean(
    val dictValue: String,
    val dictLabel: String
)
