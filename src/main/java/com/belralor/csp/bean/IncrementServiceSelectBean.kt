package com.belralor.csp.bean

import com.`as`.adt.data.TWDataInfo

/**
 * Engineer and site money default to 0.0; remark defaults to null.
 */
data class IncrementServiceSelectBean(
    val serviceCount: Double,
    val totalMoney: Double,
    val uploadList: List<TWDataInfo>,
    val remark: String? = null,
    val engineerMoney: Double = 0.0,
    val siteMoney: Double = 0.0,
)
