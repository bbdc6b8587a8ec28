/*
 * ViewModel for continuous waybill scanning. init must run before scanOrderNo, because it creates
 * the repository and reads jpNo from the launching intent. Each scan then sends the scanned order
 * number together with that jpNo and reports the outcome only through the caller's callbacks.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.vm.repo.RepoWarehouse
import com.belralor.csp.wd.net.RespWarehouseScanOrderNo

import kotlinx.coroutines.launch

/**
 * 连续扫描-运单
 */
class VMBillOfLadingContinuousScan(private val context: Context) :
    BaseViewModel() {

    private lateinit var repo: RepoWarehouse

    //是否开始连续扫描
    var isLianXu = false

    var isLedOpen = false

    //运单号
    var orderNo: String? = null

    private lateinit var jpNo: String

    override fun init(intent: Intent) {
        repo = RepoWarehouse()
        // A missing extra is stored as an empty string, so the lateinit field is always set once
        // init has run.
        jpNo = intent.getStringExtra("jpNo") ?: ""
    }

    /**
     * 运单扫描
     */
    fun scanOrderNo(
        orderNo: String,
        success: (t: RespWarehouseScanOrderNo) -> Unit,
        error: (code: Int, msg: String) -> Unit
    ) {
        viewModelScope.launch {
            startLoading()
            // A null result and failures other than ApiException are reported through error.
            repo.scanOrderNo(orderNo, jpNo).checkResult(
                { if (it != null) success(it) else error(-1, "发生错误") },
                {
                    // Only ApiException carries a server code; any other failure, like a null
                    // result, is reported as code -1.
                    if (it is ApiException) error(it.code, it.message ?: "发生错误")
                    else error(-1, "发生错误")
                },
                { code, msg -> handleCommonExpire(code, msg) }
            )
            // Loading is closed only after checkResult returns, so the indicator spans the whole
            // request.
            endLoading()
        }
    }
}
