/*
 * Immutable holder for one image entry: three example images, each paired with an illustration
 * text, plus order, type, URL, remark and several integer flags.
 */
package com.belralor.csp.bean

/**
 * Every field is nullable except isRequired, so each instance must supply that integer; being a
 * data class, instances compare by value and support copy.
 */
data class ImgRemarkDto(
        val imageExample1: String?,
        val imageExample2: String?,
        val imageExample3: String?,
        val imageExampleIllustrate1: String?,
        val imageExampleIllustrate2: String?,
        val imageExampleIllustrate3: String?,
        val imageOrder: String?,
        val imageType: String?,
        val imageUrl: String?,
        val imgRemark: String?,
        val isRequired: Int,
        val content: String?,
        val needOcrIdentify: Int?,
        val fileIndex: Int?,
        val aiFlag: Int?,
        val aiOperationType: String?,
        val needOpen: Int?,
        val newAiFlag: Int?,
        val prioritySort: Int?,
        val bizCode: String?,
)
