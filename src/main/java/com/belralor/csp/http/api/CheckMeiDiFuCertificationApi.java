/*
 * Parameters for checking whether the engineer is certified, sending the device IMEI and a fixed
 * return URL.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

/**
 * desc : 检查美的福工程师是否认证
 */
public class CheckMeiDiFuCertificationApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    //        IMEI设备号
    public String imei;
    public String returnUrl = "http://portal.example";
}
