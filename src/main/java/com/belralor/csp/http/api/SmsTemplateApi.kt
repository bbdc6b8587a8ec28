/*
 * Request whose body carries only the token.
 */
package com.belralor.csp.http.api

data class SmsTemplateApi(var token:String):NewApi() {
}
