package com.belralor.csp.ui.net

/**
 * Describes one required photo with up to three example images and captions. The declared return
 * type of getImageData is the class in the bean package, not this one.
 */
data class ImgRemarkDto(
    val imageExample1: String?, // 示例图片1
    val imageExample2: String?,
    val imageExample3: String?,
    val imageExampleIllustrate1: String?, // 示例1描述信息
    val imageExampleIllustrate2: String?,
    val imageExampleIllustrate3: String?,
    val imageOrder: String?,
    val imageType: String?, // 图片类型
    val imageUrl: String?,
    val imgRemark: String?, // 图片备注
    val isRequired: Int // 是否必传
)
