package com.belralor.csp.http.model;

/**
 * Count of orders about to expire.
 */
public class OrderRemind {
    public int expireNum;
}
