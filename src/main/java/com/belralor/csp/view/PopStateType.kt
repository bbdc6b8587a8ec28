package com.belralor.csp.view

/**
 * 弹窗类型
 */
enum class PopStateType {
    /**
     * REASON comes before MEASURE as step one and step two; ordinals follow this declaration
     * order.
     */
    SPEC,  //配件信息选择(比如服务类型、配件名称、数量等多个子状态)
    REASON,  //异常原因选择 第一步
    MEASURE,//处理措施选择 第二部
}
