/*
 * Parameters for obtaining a virtual phone number to call a party on an order.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

/**
 * desc : 虚拟电话
 */
public class FictitiousPhoneApi extends NewApi {
    public String token = TWService.getInstance().getToken();

    public String orderNo;
    public String callPerson;
}
