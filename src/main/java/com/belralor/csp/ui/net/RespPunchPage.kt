/*
 * Wraps one page of RespPunch records in a mutable list that may be null.
 */
package com.belralor.csp.ui.net

data class RespPunchPage(
        val cspWorkInfoDtoList: MutableList<RespPunch>?
)
