package com.belralor.csp.vm.intent

/**
 * Unlike MessageIntent, these intents do not implement IUiIntent.
 */
sealed class MessageTabIntent {
    object TabList : MessageTabIntent()

    data class UnreadMsgCount(val msgType: String? = null) : MessageTabIntent()

    data class ClearUnread(val type: String? = null) : MessageTabIntent()
}
