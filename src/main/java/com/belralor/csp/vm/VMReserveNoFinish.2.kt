package com.belralor.csp.vm

const val INSTALL = 20
const val DELIVERY = 10
const val PICKUP = 40

/**
 * Mode keys are compared as plain strings, so spelling must match exactly.
 */
const val BIZ_MODE_WD = "biz_wd"
const val BIZ_MODE_FGS = "biz_fgs"
