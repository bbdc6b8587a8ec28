package com.belralor.csp.vm.intent

sealed class MessageIntent : IUiIntent {
    /**
     * msgStatusList is a mutable ArrayList, so changing it after sending changes this intent's
     * equals and hashCode.
     */
    data class FetchFirstPage(val type: String, val msgStatusList: ArrayList<Int>) : MessageIntent()

    data class FetchOtherPage(val type: String, val msgStatusList: ArrayList<Int>) : MessageIntent()

    data class FetchTargetPage(
        val pageNo: Int,
        val pageSize: Int,
        val type: String,
        val msgStatusList: ArrayList<Int>
    ) : MessageIntent()

    data class UpdateMessageStatus(val orderNo: String, val type: String, val pos: Int) :
        MessageIntent()
}
