package com.belralor.csp.ui.net

/**
 * @Name: com.belralor.csp.ui.net ChargeTechnicalDto
 */
data class ChargeTechnicalDto(
    val chargeList: List<Charge>?,
    val technicalList: List<Technical>?
)
