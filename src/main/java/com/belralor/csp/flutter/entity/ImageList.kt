/*
 * Serializable pairing of an image URL with its remark; neither field has a default.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

data class ImageList (
    val imageRemark: String?,
    val url: String?,
): Serializable
