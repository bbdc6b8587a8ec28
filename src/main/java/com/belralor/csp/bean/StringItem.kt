/*
 * Pairs a key and a value string with a mutable selection flag, unselected by default.
 */
package com.belralor.csp.bean

data class StringItem(val key: String, val value: String, var selected: Boolean = false)
