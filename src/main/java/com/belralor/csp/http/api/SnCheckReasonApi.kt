/*
 * Request that sends the current TWService token with a fixed dictType value.
 */
package com.belralor.csp.http.api

import com.`as`.adt.service.TWService

class SnCheckReasonApi : NewApi() {
    val token: String = TWService.getInstance().token
    val dictType = "sys_none_sn_reason"
}
