package com.belralor.csp.vm

/** 空过期回调，不产生任何操作 */
internal object OverTimeReasonNoopExpireCallback : (Int, String) -> Unit {
    /**
     * Discards both code and message, so expiries sent here produce no visible reaction.
     */
    override fun invoke(p1: Int, p2: String) {}
}
