/*
 * Parameters for validating a serial code on an order; type is boxed and may stay null.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public class CheckSnCodeApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public String orderNo;
    public Integer type;
    public String snCode;
}
