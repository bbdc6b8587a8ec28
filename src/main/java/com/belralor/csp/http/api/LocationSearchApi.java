/*
 * Paged storage-location search by keyword, starting at page 1 with 10 rows.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

/**
 * @Description 位置搜索
 */
public class LocationSearchApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    //关键词（库位名称或者库位编号）支持模糊搜索
    public String keywords;
    public int pageCount = 10;
    public int pageNum = 1;
}
