/*
 * Scan-code cashier parameters for a charging-pile survey payment; token and login name are read
 * from TWService when the object is built, and everything else is set by the caller.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public class ChargingPileSurveyPayApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    //        工号
    public String loginName = TWService.getInstance().getEngineerId();
    public String terminaType = "MOBILE";
    public String imei;
    public String cashierProductType = "SCAN_CODE";
    public String returnUrl = "123";
    public String productInfo;
    public String productName;
    public String outTradeNo;

    public String serviceName;
}
