/*
 * Paged sorting-detail query by scan number and date type, starting at page 1 with 10 rows.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public class SortingGoodsDetailApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public String scanNo;
    public String dateType;
    public int pageCount = 10;
    public int pageNo = 1;
}
