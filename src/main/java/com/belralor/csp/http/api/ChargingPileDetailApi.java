/*
 * Parameters for loading charging-pile order details by order and work number, with two flags
 * carried as text.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public class ChargingPileDetailApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public String orderNo;
    public String workNo;
    //订单状态
    public String agreePayFlag;
    public String confirmType;
}
