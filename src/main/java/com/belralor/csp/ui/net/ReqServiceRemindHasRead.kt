package com.belralor.csp.ui.net

/**
 * Both fields have defaults. With type 0, businessNo is not required.
 */
data class ReqServiceRemindHasRead(
    val businessType: Int = 0, //业务类型[5：工单或业务单号] null 或者 0表示业务id为 TWStartActivity 里面的shipperId
    val businessNo: String = "", //工单或业务单号  业务类型不为空 或者 0 的时候必传
)
