/*
 * Serializable record holding a list of Charge items and a list of Technical items.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

data class ChargeTechnicalDto(val chargeList:List<Charge>? = listOf(),val technicalList:List<Technical>? = listOf()) : Serializable
