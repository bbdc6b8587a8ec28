package com.belralor.csp.bean

/**
 * Symptom node with level and sub-appearance list; nulls are allowed, and fields default to empty
 * or zero.
 */
data class FaultSymptomWithTitle(
    val faultCode: String? = "",
    val faultName: String? = "",
    val nodeLevel: Int? = 0,
    val subFaultAppearanceList: List<SubFaultAppearance>? = emptyList()
) : FaultSingleItem()
