/*
 * Serializable holder of watermark text, empty by default, and a nullable TWDataInfo list.
 */
package com.belralor.csp.bean

import com.`as`.adt.data.TWDataInfo
import java.io.Serializable

data class ExceptionData(
    val waterMarkText: String? = "",
    var cspWorkSysReasonDtoList: ArrayList<TWDataInfo>? = null
) : Serializable
