/*
 * Parameters for paying added-value services by scanned code, with preset return URL, terminal
 * type and product texts.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

import java.util.List;

/**
 * 增值服务扫码支付
 */
public class AddedScanApi extends NewApi {
    /**
     * Read from TWService once, when the object is built, and hides NewApi.token.
     */
    public String token = TWService.getInstance().getToken();

    public String orderNo;
    public String sessionId;
    public double totalAmount;
    public String returnUrl = "123";
    public String terminaType = "MOBILE";
    public String productName = "增值服务名称";
    public String productInfo = "增值服务信息";

    public List<AddedService> addedservices;

    public static class AddedService {
        public String orderNo;
        public String addedServiceCode;
        public String serviceCount;
    }
}
