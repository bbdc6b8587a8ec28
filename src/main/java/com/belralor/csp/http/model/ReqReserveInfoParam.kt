/*
 * Single order-number parameter nested as params inside ReqReserveInfo.
 */
package com.belralor.csp.http.model

data class ReqReserveInfoParam(
    val orderNo: String
) {
}
