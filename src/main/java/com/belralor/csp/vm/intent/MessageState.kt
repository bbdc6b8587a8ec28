package com.belralor.csp.vm.intent

import com.belralor.csp.bean.MessageBean

sealed class MessageState : IUiState {
    /**
     * Loading and Idle are singletons with no data, so every use is the same instance.
     */
    object Loading : MessageState()

    object Idle : MessageState()

    data class Page(val list: List<MessageBean>?, val isFirst: Boolean) : MessageState()

    data class UpdateMessage(val pos: Int) : MessageState()

    data class Error(val exception: Exception?) : MessageState()

    data class Expire(val code: Int, val message: String?) : MessageState()
}
