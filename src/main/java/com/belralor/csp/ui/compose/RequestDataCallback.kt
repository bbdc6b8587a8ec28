/*
 * Holds every argument for two request paths and picks one per invoke by useSpecApi. True calls
 * requestSpecData with activity, bizType, work number, item codes, fault and reason codes and
 * hasSpec. False calls requestData with activity, bizType, customerOrderNo, faultCode,
 * sourceSystem and reasonCode.
 */
package com.belralor.csp.ui.compose

import com.belralor.csp.ui.BaseActivity
import com.belralor.csp.vm.MaintenanceViewModel

/**
 * 请求数据的回调
 */
internal class RequestDataCallback(
    private val useSpecApi: Boolean,
    private val viewModel: MaintenanceViewModel,
    private val activity: BaseActivity,
    private val bizType: Int,
    private val workNo: String,
    private val customerItemCode: String,
    private val itemCode: String,
    private val faultCode: String,
    private val reasonCode: String,
    private val hasSpec: Boolean,
    private val customerOrderNo: String,
    private val sourceSystem: String
) : () -> Unit {
    override fun invoke() {
        if (useSpecApi) {
            viewModel.requestSpecData(activity, bizType, workNo, customerItemCode, itemCode, faultCode, reasonCode, hasSpec)
        } else {
            viewModel.requestData(activity, bizType, customerOrderNo, faultCode, sourceSystem, reasonCode)
        }
    }
}
