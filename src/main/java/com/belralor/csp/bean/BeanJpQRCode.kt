package com.belralor.csp.bean

/**
 * 集配单签收码: a consolidation order number and the mini-program link its QR code opens.
 */
data class BeanJpQRCode(val orderNo: String, val url: String)
