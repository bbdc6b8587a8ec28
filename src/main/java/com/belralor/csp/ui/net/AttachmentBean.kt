package com.belralor.csp.ui.net

/**
 *@Name: com.belralor.csp.ui.net AttachmentBean
 *@Description: 附件
 *@FilePath: com.belralor.csp.ui.net
 */
data class AttachmentBean(
    val fileUrl: String,
    val fileName: String,
    var passUrl:String?
)
