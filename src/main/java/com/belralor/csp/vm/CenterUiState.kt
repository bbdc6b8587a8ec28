/*
 * Immutable snapshot of profile and status values held in one data class. Every field has a
 * default, so an instance can be built with no arguments and changed through copy.
 */
package com.belralor.csp.vm

import com.belralor.csp.util.ext.CarStatEnum
import com.belralor.csp.util.ext.CerStatEnum

/**
 * Unlike the zero or empty defaults elsewhere, experienceResource starts at -1 and
 * certificateStat, the only nullable field, starts at null, while vehicleStat starts at
 * CarStatEnum.NO.
 */
data class CenterUiState(
    val nickname: String = "",
    val engineerCode: String = "",
    val phone: String = "",
    val wholePhone: String = "",
    val installText: String = "",
    val distributionText: String = "",
    val age: Double = 0.0,
    val experienceResource: Int = -1,
    val rating: Double = 0.0,
    val totalOrders: Int = 0,
    val headImg: String = "",
    val studyingNum: Int = 0,
    val engineerState: Int = 0,
    val vehicleStat: CarStatEnum = CarStatEnum.NO,
    val certificateStat: CerStatEnum? = null,
    val abilitySwitch: Boolean = false,
    val isSkillDisable: Boolean = false
)
