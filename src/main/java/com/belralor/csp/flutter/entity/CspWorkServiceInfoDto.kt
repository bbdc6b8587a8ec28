/*
 * Immutable, Serializable summary of a service work order; every field is nullable and has a
 * default, so any subset may be supplied.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

/**
 * Strings default to empty and workType defaults to zero.
 */
data class CspWorkServiceInfoDto(
    /**工单号 */
    val workNo: String? = "",
    /**服务类型 */
    val workType: Int? = 0,

    /**关联单号 */
    val orderNo: String? = "",

    /**场景单号 */
    val workSubNo: String? = "",

    /**服务时间 */
    val finalSignPlanTime: String? = "",

    /**备注 */
    val remark: String? = "",

    /**系统来源 */
    val sourceSystem: String? = ""
):  Serializable
