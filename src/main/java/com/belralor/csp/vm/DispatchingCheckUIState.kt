package com.belralor.csp.vm

import com.`as`.adt.data.TWDataInfo

/**
 * 调度校验状态
 */
sealed class DispatchingCheckUIState {
    /** 初始 */
    object Idle : DispatchingCheckUIState()
    /** 校验中 */
    object Loading : DispatchingCheckUIState()
    /** 需要用户确认 */
    data class ConfirmRequired(
        val info: TWDataInfo,
        val confirmType: Int,
        val confirmMessage: String,
        val callback: () -> Unit
    ) : DispatchingCheckUIState()
    /** 直接提交成功（无需确认） */
    object SubmitSuccess : DispatchingCheckUIState()
    /** 校验失败 */
    data class Error(val message: String) : DispatchingCheckUIState()
}
