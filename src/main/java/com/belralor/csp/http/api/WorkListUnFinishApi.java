/*
 * Request fields: a service token read once when created, plus a delivery-state tag.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public class WorkListUnFinishApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public int deliverStateTag;
}
