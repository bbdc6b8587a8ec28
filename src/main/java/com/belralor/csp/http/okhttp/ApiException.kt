package com.belralor.csp.http.okhttp

/**
 *@描述 service异常
 */
class ApiException(val code: Int, private val errorMessage: String?) : Exception(errorMessage)
