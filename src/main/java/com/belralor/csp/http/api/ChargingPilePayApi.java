/*
 * Parameters for paying a charging-pile order: session, order and work numbers, the amount, and
 * the materials and packages being paid for.
 */
package com.belralor.csp.http.api;

import com.belralor.csp.http.model.MaterialPay;
import com.as.adt.service.TWService;

import java.util.List;

/**
 * desc :充电桩支付
 */
public class ChargingPilePayApi extends NewApi {
    public String token = TWService.getInstance().getToken();

    public String sessionId;
    public String orderNo;
    //工单类型1充电桩2巡检3充电费结算单
    public int workType;
    public double payPrice;
    public List<MaterialPay> materials;
    public List<MaterialPay> packages;
    public String workNo;

}
