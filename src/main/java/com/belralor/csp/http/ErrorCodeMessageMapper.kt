/*
 * Turns an error code and optional server message into user-facing text. The code table takes
 * priority, then a non-blank msg, then the fixed fallback text.
 */
package com.belralor.csp.http

import kotlin.jvm.JvmStatic

/**
 * 统一错误码-用户提示文本映射。
 * 命中映射表时返回表中文案，否则优先使用 msg，再退回通用文案。
 */
object ErrorCodeMessageMapper {
    const val DEFAULT_MESSAGE = "网络连接失败，请稍后重试"

    /**
     * 错误码到用户提示文本的映射表，当前为空表。
     */
    val codeMessageMap: Map<Int, String> = emptyMap()

    /**
     * 根据错误码返回用户提示文本。未知 code 走兜底逻辑：优先用 msg，msg 为空则返回通用文案 + (code:xxx)。
     *
     * @param code 错误码
     * @param msg 服务端返回的 msg 字段，可为空
     * @return 用户提示文本
     */
    @JvmStatic
    fun map(code: Int, msg: String?): String {
        return codeMessageMap[code] ?: run {
            // Blank or whitespace-only msg counts as absent. For example, code 500 with msg " "
            // yields DEFAULT_MESSAGE followed by (code:500).
            val contextMsg = msg?.takeIf { it.isNotBlank() }
            if (contextMsg != null) contextMsg else "$DEFAULT_MESSAGE(code:$code)"
        }
    }

    /**
     * 仅根据 msg 映射提示文本，不含 code 兜底。
     *
     * @param msg 错误消息
     * @return 用户提示文本
     */
    @JvmStatic
    fun map(msg: String?): String {
        // Null or blank msg falls back to DEFAULT_MESSAGE with no code suffix.
        return msg?.takeIf { it.isNotBlank() } ?: DEFAULT_MESSAGE
    }
}
