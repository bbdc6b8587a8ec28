/*
 * Serializable record holding a charge's name and URL, both defaulting to empty.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

data class Charge(val name:String?="",val url:String?="") : Serializable
