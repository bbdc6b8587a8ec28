/*
 * Parameters naming an item, its target brand and category codes and names, and the ids of item
 * check records.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

import java.util.List;

public class MaintainApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public String itemCode;
    public String itemName;
    public String targetBrandCode;
    public String targetBrandName;
    public String targetCategoryCode;
    public String targetCategoryName;
    public List<Long> itemCheckRecordIds;
}
