/*
 * Request fields for a work order's mini-program QR code and its scan-sign state.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

/**
 * desc :小程序二维码及扫码签收状态
 */
public class XCXCodeApi extends NewApi {
    /**
     * Token is read once, at construction.
     */
    public String token = TWService.getInstance().getToken();
    public String workNo;
    public String orderNo;
    public int workType;
}
