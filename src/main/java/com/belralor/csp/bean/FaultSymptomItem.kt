package com.belralor.csp.bean

/**
 * Pairs a symptom name and code; selected is mutable but ignored by equals and hashCode.
 */
data class FaultSymptomItem(val faultName: String, val faultCode: String) : FaultSingleItem()
