package com.belralor.csp.bean

/**
 * Only selected is mutable, so selection can be toggled in place.
 */
data class SelectValue(
    /**
     * value code
     */
    val value: String?,
    /**
     * value name
     */
    val name: String?,
    /**
     * Marked as selected
     */
    var selected: Boolean,
)
