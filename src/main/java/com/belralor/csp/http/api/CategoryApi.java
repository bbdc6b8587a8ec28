/*
 * Paged search by brand codes, brand name and free text, starting at page 1 with 20 rows.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

import java.util.List;

public class CategoryApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public int pageCount = 20;
    public int pageNum = 1;

    public List<String> authBrandCodeList;
    public String brandName;
    public String content;
}
