package com.belralor.csp.flutter.entity

import java.io.Serializable

/**
 * Omitted arguments default to an empty string, zero or a new plain object, so null appears only
 * when passed explicitly.
 */
data class ImgRemarkDto(
    val imageExample1: Any? = Any(),
    val imageExample2: Any? = Any(),
    val imageExample3: Any? = Any(),
    val imageExampleIllustrate1: Any? = Any(),
    val imageExampleIllustrate2: Any? = Any(),
    val imageExampleIllustrate3: Any? = Any(),
    val imageOrder: String? = "",
    val imageType: Any? = Any(),
    val imageUrl: Any? = Any(),
    val imgRemark: String? = "",
    val isRequired: Int? = 0
) : Serializable
