/*
 * Mutable, Serializable holder for dispatch details: three nullable TWDataInfo lists, watermark
 * text, four integer flags or types, a remark and a source system.
 */
package com.belralor.csp.bean

import com.`as`.adt.data.TWDataInfo
import java.io.Serializable
import java.util.ArrayList

/**
 * The lists default to null and the strings to empty, but the four Int fields have no default, so
 * every constructor call must supply them.
 */
data class DispatchWorker(
    var infos_ps: ArrayList<TWDataInfo> ? = null,
    var infos_az: ArrayList<TWDataInfo> ? = null,
    var waterMarkText: String? = "",
    var cspWorkSysReasonItemDtoList: ArrayList<TWDataInfo> ? = null,
    var dispatchingEngFlag: Int,
    var dispatchingflag: Int,
    var installEngFlag: Int,
    var workType: Int,
    var remark: String? = "",
    var sourceSystem: String? = ""
) : Serializable
