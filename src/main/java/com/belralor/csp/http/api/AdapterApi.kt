/*
 * Wraps arbitrary request params and adds the token that TWService holds when the object is built.
 */
package com.belralor.csp.http.api

import com.`as`.adt.service.TWService

data class AdapterApi(val params:Any):NewApi(){
    val token: String = TWService.getInstance().token
}
