package com.belralor.csp.vm

/**
 * Starts with no install option chosen.
 */
data class AssignEngineerState(
    val selectedOption: EnumInstallOption = EnumInstallOption.DEFAULT
)
