/*
 * Holds one option of a single-choice list, with a mutable selected flag.
 */
package com.belralor.csp.bean

data class SingleSelectItem (
    val name: String,
    val code: String = "",
    var selected: Boolean = false
)
