/*
 * Wraps one nullable phone string, empty by default, as serializable data.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

data class Phoneslist(
    val phone: String? = ""
) : Serializable
