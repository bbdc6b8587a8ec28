/*
 * Carries the single user action of engineer assignment: choosing an install option.
 */
package com.belralor.csp.vm

sealed class AssignEngineerIntent {
    data class SelectInstallOption(val select: EnumInstallOption) : AssignEngineerIntent()
}
