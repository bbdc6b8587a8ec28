/*
 * Parameters for a scan-code submission on an old-machine order; same shape as AddedScanApi, but
 * each service entry is a MaintenanceApi.AddedService.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

import java.util.List;

/**
 * 旧机扫码提交
 */
public class AddedScanMaintenanceApi extends NewApi {
    public String token = TWService.getInstance().getToken();

    public String orderNo;
    public String sessionId;
    public double totalAmount;
    public String returnUrl = "123";
    public String terminaType = "MOBILE";
    public String productName = "增值服务名称";
    public String productInfo = "增值服务信息";

    public List<MaintenanceApi.AddedService> addedservices;
}
