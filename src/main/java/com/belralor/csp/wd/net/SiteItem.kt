/*
 * Site record returned by both the site list and site detail endpoints, including its token.
 */
package com.belralor.csp.wd.net

data class SiteItem(
    val id: Int,
    val siteCode: String,
    val siteName: String,
    val token: String,
)
