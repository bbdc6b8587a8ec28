/*
 * Parameters for cancelling a maintenance order or a repair record. billType picks which one, and
 * with it whether orderNo holds an order number or a repair number. itemBydId is boxed and may be
 * null.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public class RepairCancelApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    /**
     * 单据类型 0:维保工单 1:维修单
     */
    public int billType;
    /**
     * 单据主键id
     */
    public Long itemBydId;
    /**
     * 单据号(billType 为0时，填写订单号，其它取维修单号）
     */
    public String orderNo;
    /**
     * 0:正常维修取消，1：异常取消报废件 2：异常取消未在系统内出库 3：异常取消系统内出库
     */
    public int cancelFlag;
    /**
     * 异常原因
     */
    public String exceptionReason;
    /**
     * 取消或者拒绝原因
     */
    public String reasonCode;
    /**
     * 维保工程师取消记录的其它原因
     */
    public String otherReason;
}
