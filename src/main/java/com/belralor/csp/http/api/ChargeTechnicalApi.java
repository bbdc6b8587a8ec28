/*
 * Holds a work order number and the user token, which is read from TWService when the object is
 * constructed.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public class ChargeTechnicalApi extends NewApi {

    public String workNo;	//工作单号
    public String token= TWService.getInstance().getToken();//用户token信息

}
