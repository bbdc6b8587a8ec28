/*
 * Pairs a nullable name with a nullable URL string.
 */
package com.belralor.csp.bean

data class Technical(val name: String?, val url: String?)
