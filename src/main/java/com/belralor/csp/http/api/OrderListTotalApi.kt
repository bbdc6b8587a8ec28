/*
 * Request with the token and engineerId read from TWService once, at construction.
 */
package com.belralor.csp.http.api

import com.`as`.adt.service.TWService

class OrderListTotalApi : NewApi() {
     val token: String = TWService.getInstance().token
    val engineerId: String = TWService.getInstance().engineerId
}
