package com.belralor.csp.http.model;

/**
 * Payment page; scanCode is a script whose location.href holds the address.
 */
public class PayCode {
    public String scanCode;
}
