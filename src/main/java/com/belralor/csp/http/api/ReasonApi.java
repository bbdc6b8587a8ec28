/*
 * Parameters for listing reasons for a work type and sub-order; reasonType defaults to 40.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public class ReasonApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public int reasonType = 40;
    public String workType;
    public String workSubNo;
}
