/*
 * Nullable service-name and price strings for an exemption. ExemptInfoJsonAdapter reads them from
 * JSON, and keys missing from the JSON default to empty strings.
 */
package com.belralor.csp.http.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExemptInfo(
    @Json(name = "addedServiceName")
    val addedServiceName: String? = "",
    @Json(name = "downPrice")
    val downPrice: String? = ""
)
