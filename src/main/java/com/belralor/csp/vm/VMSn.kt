/*
 * Wraps RepoSn's two SN-code calls for a screen. Each method launches a coroutine in
 * viewModelScope, brackets the repository call with startLoading and endLoading, and passes the
 * outcome to the caller's callbacks through checkResult's three handlers: success, failure, and a
 * code-and-message handler given to handleCommonExpire. init must run first, because it is what
 * assigns repo.
 */
package com.belralor.csp.vm

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.vm.repo.RepoSn
import kotlinx.coroutines.launch

class VMSn : BaseViewModel() {
    /**
     * Assigned only in init, so calling either method before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var repo: RepoSn

    override fun init(intent: Intent) {
        repo = RepoSn()
    }

    fun checkSnCodeLegal(
        orderNo: String,
        code: String,
        success: (() -> Unit)?,
        fail: ((msg: String) -> Unit)?
    ) {
        viewModelScope.launch {
            startLoading()
            repo.checkSnCodeLegal(orderNo, code).checkResult({
                success?.invoke()
            }, {
                // An error with a null or empty message gets a fixed scan-error text, so fail
                // always receives a non-empty string.
                val msg = if (it?.message.isNullOrEmpty()) {
                    "扫描出现错误，请注意需扫描商品的SN码"
                } else {
                    it?.message.orEmpty()
                }
                fail?.invoke(msg)
            }, { errCode, errMsg ->
                handleCommonExpire(errCode, errMsg)
            })
            endLoading()
        }
    }

    fun getSnCodeList(
        orderNo: String,
        itemCode: String,
        waybillNo: String,
        success: ((data: List<String>) -> Unit)?,
        fail: ((msg: String) -> Unit)?
    ) {
        viewModelScope.launch {
            startLoading()
            repo.getSnCodeList(orderNo, itemCode, waybillNo)
                .checkResult({
                    // A null list reaching the success handler triggers neither callback.
                    if (it != null) {
                        success?.invoke(it)
                    }
                }, {
                    val msg = if (it?.message.isNullOrEmpty()){
                        "获取SN列表错误"
                    } else{
                        it?.message.orEmpty()
                    }
                    fail?.invoke(msg)
                }, { errCode, errMsg ->
                    handleCommonExpire(errCode, errMsg)
                })
            endLoading()
        }
    }
}
