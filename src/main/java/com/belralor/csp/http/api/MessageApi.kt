/*
 * Carries a type code plus the service token, read once at construction.
 */
package com.belralor.csp.http.api

import com.`as`.adt.service.TWService

class MessageApi(val type: Int) : NewApi() {
   val token: String = TWService.getInstance().token


}
