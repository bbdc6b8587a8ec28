/*
 * Bundles an SN code, customer item code, order number and work number with a token from
 * TWService, extending NewApi. The constructor sets all four values, and setters can change them
 * afterwards.
 */
package com.belralor.csp.http.model;

import com.belralor.csp.http.api.NewApi;
import com.as.adt.service.TWService;

public class SnCheckItemApi extends NewApi {

    private String snCode;
    /**
     * Captured once when the object is created. getToken() instead asks TWService again on every
     * call, so the two can disagree if the service's token changes later.
     */
    public String token = TWService.getInstance().getToken();
    private String customerItemCode;
    private String orderNo;
    private String workNo;

    public SnCheckItemApi(String snCode, String customerItemCode, String orderNo, String workNo) {
        this.snCode = snCode;
        this.customerItemCode = customerItemCode;
        this.orderNo = orderNo;
        this.workNo = workNo;

    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getCustomerItemCode() {
        return customerItemCode;
    }

    public void setCustomerItemCode(String customerItemCode) {
        this.customerItemCode = customerItemCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getWorkNo() {
        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public String getToken() {
        return TWService.getInstance().getToken();
    }
}
