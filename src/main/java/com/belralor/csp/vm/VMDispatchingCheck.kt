/*
 * Runs a server-side dispatch validation for a work order and reports the outcome through a
 * LiveData of DispatchingCheckUIState. checkDispatching launches a coroutine in viewModelScope,
 * sets Loading, calls RepoNode.validateAppointment, then maps the result to ConfirmRequired,
 * SubmitSuccess or Error. The onConfirm callback runs at once only when no confirmation is needed;
 * otherwise it travels inside ConfirmRequired for the observer to invoke after the user agrees.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.util.SingleEventLiveData
import com.belralor.csp.vm.repo.RepoNode
import com.`as`.adt.data.TWDataInfo
import kotlinx.coroutines.launch

/**
 * 调度校验 ViewModel
 */
class VMDispatchingCheck(context: Context) : BaseViewModel() {

    private val repo = RepoNode()

    private val _uiState = SingleEventLiveData<DispatchingCheckUIState>()
    /**
     * Read-only view of _uiState, so observers cannot set states themselves; getUiState hands it
     * out.
     */
    private val uiState: LiveData<DispatchingCheckUIState> = _uiState
    fun getUiState(): LiveData<DispatchingCheckUIState> = uiState

    /**
     * 调用校验接口，根据结果更新 uiState
     * @param info 需要确认时随状态回传的数据
     * @param workNo 工单号
     * @param workType 工单类型
     * @param workSubNo 子工单号
     * @param operationType 操作类型
     * @param deliverEngineerId 送货工程师id
     * @param deliverEngineerName 送货工程师姓名
     * @param installEngineerId 安装工程师id
     * @param installEngineerName 安装工程师姓名
     * @param onConfirm 校验通过或用户确认后执行的回调
     */
    fun checkDispatching(
        info: TWDataInfo,
        workNo: String,
        workType: Int,
        workSubNo: String,
        operationType: Int,
        deliverEngineerId: Long?,
        deliverEngineerName: String?,
        installEngineerId: Long?,
        installEngineerName: String?,
        onConfirm: () -> Unit
    ) {
        viewModelScope.launch {
            // Loading is set first, so observers see a pending state before any result arrives.
            _uiState.value = DispatchingCheckUIState.Loading
            // twType is always sent as null, and workType is passed as workNoType.
            val result = repo.validateAppointment(
                workNo = workNo,
                workNoType = workType,
                workSubNo = workSubNo,
                twType = null,
                operationType = operationType,
                deliverEngineerId = deliverEngineerId,
                deliverEngineerName = deliverEngineerName,
                installEngineerId = installEngineerId,
                installEngineerName = installEngineerName
            )
            result.checkResult(
                success = { resp ->
                    if (resp != null && resp.confirmFlag == true) {
                        // Confirmation is required only when confirmFlag is exactly true; a null
                        // response or a null or false flag goes to the direct-submit branch. A
                        // missing confirmType becomes 0 and a missing message becomes "".
                        _uiState.value = DispatchingCheckUIState.ConfirmRequired(
                            info = info,
                            confirmType = resp.confirmType ?: 0,
                            confirmMessage = resp.confirmMessage ?: "",
                            callback = onConfirm
                        )
                    } else {
                        // The state is published before onConfirm runs, so the observer learns of
                        // success even if the callback starts further work.
                        _uiState.value = DispatchingCheckUIState.SubmitSuccess
                        onConfirm()
                    }
                },
                error = { e ->
                    val msg = if (e is ApiException) e.message ?: "校验失败" else "校验失败"
                    _uiState.value = DispatchingCheckUIState.Error(msg)
                },
                expire = { _, msg ->
                    _uiState.value = DispatchingCheckUIState.Error(msg ?: "登录已过期")
                }
            )
        }
    }

    /**
     * Nothing to read from the intent; all input arrives through checkDispatching.
     */
    override fun init(intent: Intent) {
    }
}
