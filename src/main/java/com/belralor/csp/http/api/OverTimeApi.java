/*
 * Parameters for the overtime push; deliverState defaults to 20 and type to 2.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public
/**
 * desc : 超时推送接口
 */
class OverTimeApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public String deliverEngineerId;
    public int deliverState = 20;
    public int type = 2;
}
