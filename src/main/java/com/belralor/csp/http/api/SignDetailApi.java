/*
 * Paged sign-record query starting at page 1 with 10 rows; day range and sign state are boxed and
 * may stay null.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public class SignDetailApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public int pageNo = 1;
    public int pageCount = 10;
    public Integer daysRange;
    public Integer signState;
    public String scanNo;
}
