package com.belralor.csp.bean

/**
 * 处理措施(大类)
 */
data class MeasureClass(
    val measureClassCode: String,
    val measureClassName: String
) : FaultSingleItem()
