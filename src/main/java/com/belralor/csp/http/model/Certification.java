package com.belralor.csp.http.model;

/**
 * Real-name certification page; mideaUrl is a script whose location.href holds the address.
 */
public class Certification {
    public String mideaUrl;
}
