package com.belralor.csp.http.model;

/**
 * 品类
 */
public class Category {
    public String categoryCode;
    public String categoryName;
}
