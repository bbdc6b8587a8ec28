/*
 * Serializable name and URL pair, both nullable and defaulting to empty strings.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

data class Technical(
    val name: String? = "",
    val url: String? = "",
) : Serializable
