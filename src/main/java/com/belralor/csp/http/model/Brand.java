package com.belralor.csp.http.model;

/**
 * 品牌
 */
public class Brand {
    public String brandCode;
    public String brandName;
}
