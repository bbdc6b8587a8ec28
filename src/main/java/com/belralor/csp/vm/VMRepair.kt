/*
 * Queries the added-service list through RepoRepair and hands the outcome to callbacks from the
 * caller rather than to LiveData, wrapping the request in startLoading and endLoading. init must
 * run first, because it creates the lateinit repository.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.belralor.csp.flutter.pigeons.AddedServiceBridge
import com.belralor.csp.http.model.ReqSelectAddedServiceList
import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.vm.repo.RepoRepair

import kotlinx.coroutines.launch

class VMRepair(context: Context) : BaseViewModel() {
    private lateinit var repo: RepoRepair
    override fun init(intent: Intent) {
        repo = RepoRepair()
    }

    /**
     * 查询增值服务列表
     */
    fun selectAddedServiceList(
        req: ReqSelectAddedServiceList,
        success: ((result: List<AddedServiceBridge.AddedServiceEntity>) -> Unit)? = null,
        error: ((code: Int?, message: String) -> Unit)? = null
    ) {
        viewModelScope.launch {
            startLoading()
            // A null result calls neither callback. The expire branch goes only to
            // handleCommonExpire and never reaches the caller's error callback.
            repo.selectAddedServiceList(req).checkResult(success = {
                it?.let {
                    success?.invoke(it)
                }
            }, error = {
                if (it is ApiException) {
                    // ApiException failures reach the caller with their code, with a fallback
                    // message when the exception has none.
                    error?.invoke(it.code, it.message ?: "未知错误")
                } else {
                    error?.invoke(null, it.message ?: "未知错误")
                }
            }, expire = { code, message ->
                handleCommonExpire(code, message)
            })
            endLoading()
        }
    }
}
