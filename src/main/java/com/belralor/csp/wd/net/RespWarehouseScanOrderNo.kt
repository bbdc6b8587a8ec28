/*
 * Response to a warehouse order-number scan, carrying one integer detailFlag.
 */
package com.belralor.csp.wd.net

data class RespWarehouseScanOrderNo(
    val detailFlag: Int,
)
