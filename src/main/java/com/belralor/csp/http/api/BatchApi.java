/*
 * Parameters for checking whether an order may claim batch items.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

/**
 * desc :判断该工单是否允许领取批量件
 */
public class BatchApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public String customerOrderNo;
    public String orderNo;
}
