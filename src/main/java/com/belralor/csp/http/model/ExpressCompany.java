/*
 * A courier's code with the name shown for it.
 */
package com.belralor.csp.http.model;

/**
 * 快递公司
 */
public class ExpressCompany {
    public String code;
    public String name;
}
