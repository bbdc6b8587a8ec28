package com.belralor.csp.http.model;

/**
 * One serial number entered for a product, with the flags its check returned.
 */
public class ProductSN {
    public String sn;
    public int snCodeCheckFlag;
    public int warrantyTypeFlag;
}
