/*
 * Parameters for checking an express number against its courier company code and work order.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public class CheckExpressApi extends NewApi {
    public String token = TWService.getInstance().getToken();

    public String expressNo;
    public String expressCompanyCode;
    public String workNo;
}
