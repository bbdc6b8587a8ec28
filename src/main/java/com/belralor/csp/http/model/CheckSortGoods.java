package com.belralor.csp.http.model;

/**
 * Whether all goods of a delivery note are sorted (allFlag 0: not all), with the server's message.
 */
public class CheckSortGoods {
    public int allFlag;
    public String msg;
}
