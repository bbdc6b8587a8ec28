/*
 * Parameters identifying a repair by work number and order number.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public class RepairApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public String workNo;
    public String orderNo;
}
