/*
 * Serializable record holding an image's title and URL, both defaulting to empty.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

data class CspAppImgDto(val imgTitle:String? = "",val imgUrl:String? = "") : Serializable
