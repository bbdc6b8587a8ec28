/*
 * Parameters for submitting sorted goods for one item: its codes and barcode, partFlag telling a
 * large machine from a small part, and the per-shop sorting list.
 */
package com.belralor.csp.http.api;

import com.belralor.csp.http.model.SortGoodsDetail;
import com.as.adt.service.TWService;

import java.util.List;

public class SortingGoodsApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public String jpNo;
    /**
     * 色码
     */
    public String itemCode;
    public String itemName;
    /**
     * 69码
     */
    public String itemCdcmBarcode69;
    /**
     * 0：大机  1 小件
     */
    public Integer partFlag;
    public List<SortGoodsDetail.Shop> itemSorting;

}
