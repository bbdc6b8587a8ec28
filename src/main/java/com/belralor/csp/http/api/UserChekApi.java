/*
 * Request fields sent to check the user before account cancellation.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

/**
 * desc :注销前核实工号密码
 */
public class UserChekApi extends NewApi {
    /**
     * Token is read once, when the request object is built.
     */
    public String token = TWService.getInstance().getToken();
    /**
     * 加密后的密码
     */
    public String userPass;
}
