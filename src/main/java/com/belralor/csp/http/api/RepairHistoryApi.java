/*
 * Parameters for the repair history of one device serial code.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public class RepairHistoryApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public String snCode;
}
