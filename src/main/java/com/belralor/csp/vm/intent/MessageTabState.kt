/*
 * Closed set of states for a message-tab screen: idle, loading, failure, expiry carrying a code
 * and optional message, tab data, counts, click positions and list refreshes.
 */
package com.belralor.csp.vm.intent

import com.belralor.csp.bean.MessageTabBean

sealed class MessageTabState : IUiState {
    object Idle : MessageTabState()

    object Loading : MessageTabState()

    data class Error(val exception: Exception?) : MessageTabState()

    data class Expire(val code: Int, val message: String?) : MessageTabState()

    data class Tab(val list : List<MessageTabBean>) : MessageTabState()

    /**
     * Carries one String and Int pair per state, not a full map of counts.
     */
    data class Count(val pair : Pair<String, Int>) : MessageTabState()

    data class AllClick(val pos: Int) : MessageTabState()

    data class UnreadClick(val pos: Int) : MessageTabState()

    data class UpdateMessageList(val type: String?) : MessageTabState()
}
