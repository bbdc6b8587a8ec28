package com.belralor.csp.vm

/** 空错误回调，不产生任何操作 */
private object OverTimeReasonNoopErrorCallback : (code: Int, error: String) -> Unit {
    /**
     * Discards both code and message, so failures sent here produce no visible reaction.
     */
    override fun invoke(p1: Int, p2: String) {}
}
