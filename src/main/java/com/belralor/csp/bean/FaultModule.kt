package com.belralor.csp.bean

/**
 * Pairs a module code and name; the inherited selected flag stays outside data-class equality.
 */
data class FaultModule(val faultModuleCode: String, val faultModuleName: String): FaultSingleItem()
