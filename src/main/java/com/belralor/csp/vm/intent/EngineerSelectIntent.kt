/*
 * Sealed set of the three engineer-picker requests, so a when over them can be exhaustive without
 * an else.
 */
package com.belralor.csp.vm.intent

import com.belralor.csp.util.ext.WorkTypeEnum
import com.belralor.csp.vm.Engineer
import com.`as`.adt.data.TWDataInfo

sealed class EngineerSelectIntent {
    /**
     * Every load input is nullable, so a load may carry none of them.
     */
    data class LoadEngineers(val rawData: ArrayList<TWDataInfo>?, val selectedEngineer: Engineer?, val workType: WorkTypeEnum?) : EngineerSelectIntent()
    data class SearchEngineers(val query: String) : EngineerSelectIntent()
    data class SelectEngineer(val engineer: Engineer) : EngineerSelectIntent()
}
