/*
 * Request body that carries a token, an engineer id and an img string.
 */
package com.belralor.csp.http.api

data class EngineerStartApi(var token:String,
                            var engineerId:String,
                            var img:String):NewApi(){

}
