package com.belralor.csp.http.model;

/**
 * Signing state of one delivery note.
 */
public class JpDetail {
    public String jpOrderNo;
    public int totalQty;
    public int signQty;
    public int unsignQty;
    public String lastSignTime;
    /**
     * 0 未签收
     */
    public int signState;
}
