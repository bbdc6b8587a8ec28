/*
 * Describes a home popup notice with a required title, optional content, publisher names and
 * publish time, a display duration, and two separate nullable AttachmentBean lists.
 */
package com.belralor.csp.ui.net

data class RespHomePopup(
    val noticeTitle: String,
    val noticeContent: String?,
    val publishTime: String?,
    val publishUserName: String?,
    val publishName: String?,
    val noticeDuration: Int,
    val noticeAttachmentList: List<AttachmentBean>?,
    val attachmentList: List<AttachmentBean>?,
)
