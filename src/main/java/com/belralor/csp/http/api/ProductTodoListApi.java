/*
 * Paged cloud product to-do list request, starting at page 1 with 10 rows.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

/**
 * desc:云产品待办列表
 */

public class ProductTodoListApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public int pageCount = 10;
    public int pageNum = 1;
}
