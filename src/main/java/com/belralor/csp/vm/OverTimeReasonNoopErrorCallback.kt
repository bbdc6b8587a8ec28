package com.belralor.csp.vm

/** 空错误回调，不产生任何操作 */
internal object OverTimeReasonNoopErrorCallback : (Int, String) -> Unit {
    /**
     * Discards both code and message, so failures sent here produce no visible reaction.
     */
    override fun invoke(p1: Int, p2: String) {}
}
