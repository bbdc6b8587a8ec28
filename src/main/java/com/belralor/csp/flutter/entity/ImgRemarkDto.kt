package com.belralor.csp.flutter.entity

import java.io.Serializable

/**
 * Omitted arguments default to an empty string, zero or null.
 */
data class ImgRemarkDto(
    val imageExample1: Any? = null,
    val imageExample2: Any? = null,
    val imageExample3: Any? = null,
    val imageExampleIllustrate1: Any? = null,
    val imageExampleIllustrate2: Any? = null,
    val imageExampleIllustrate3: Any? = null,
    val imageOrder: String? = "",
    val imageType: Any? = null,
    val imageUrl: Any? = null,
    val imgRemark: String? = "",
    val isRequired: Int? = 0
) : Serializable
