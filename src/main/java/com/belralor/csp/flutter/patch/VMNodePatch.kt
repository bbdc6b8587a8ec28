/*
 * Bridges node repository requests to callback-style callers by launching each request in the
 * owner's lifecycle coroutine scope, so the work is tied to that lifecycle. The repository is
 * built on the first request and then shared. A non-null result goes to success. Any failure goes
 * to error with a code and a message.
 */
package com.belralor.csp.flutter.patch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belralor.csp.http.model.RespCspSysReason
import com.belralor.csp.http.model.RespReserveInfo
import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.util.TwUtil
import com.belralor.csp.vm.repo.RepoNode
import kotlinx.coroutines.launch

class VMNodePatch constructor(private val lifecycleOwner: LifecycleOwner) {

    private val repo: RepoNode by lazy {
        RepoNode()
    }

    /**
     * 获取预留信息
     */
    fun getReserveInfo(orderNo: String, success: ((RespReserveInfo) -> Unit)?, error: ((Int?, String) -> Unit)?) {
        lifecycleOwner.lifecycleScope.launch {
            repo.getReserveInfo(orderNo).checkResult({
                // A null result returns early, so neither callback fires.
                it ?: return@checkResult
                success?.invoke(it)
            }, { e ->
                if (e is ApiException) {
                    // Server failures pass their own code, and a missing message falls back to the
                    // default text.
                    error?.invoke(e.code, e.message ?: "未知错误")
                } else {
                    // Other exceptions carry no code, so the caller receives null.
                    error?.invoke(null, e.message ?: "未知错误")
                }
            }, { _, _ ->

            })
        }
    }

    fun getOverTimeReason(workNo: String, workType: Int, success: ((RespCspSysReason) -> Unit)?, error: ((Int?, String) -> Unit)?) {
        lifecycleOwner.lifecycleScope.launch {
            // reason type "46" is fixed for this request
            repo.getOverTimeReason(workNo, "46", workType).checkResult({
                // Same null rule: no callback runs.
                it ?: return@checkResult
                // keys of each reason entry are converted to lower case before handing them on
                success?.invoke(it.copy(it.cspWorkSysReasonDtoList?.map { reason -> TwUtil.transformLowerCase(reason) }))
            }, { e ->
                if (e is ApiException) {
                    error?.invoke(e.code, e.message ?: "未知错误")
                } else {
                    error?.invoke(null, e.message ?: "未知错误")
                }
            }, { _, _ ->

            })
        }
    }

    /**
     * @return 始终为 true
     */
    fun isInstallOrNot(): Boolean = true

    fun resetValue() {

    }

}
