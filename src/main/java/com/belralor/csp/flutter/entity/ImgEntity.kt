package com.belralor.csp.flutter.entity

import java.io.Serializable

/**
 * @param imgRemark 拍照备注
 * @param url 图片地址
 */
data class ImgEntity(
    val imgRemark: String?,
    val url: String?,
) : Serializable
