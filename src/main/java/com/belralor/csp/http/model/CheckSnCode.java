package com.belralor.csp.http.model;

/**
 * Result of a serial-number check. snCodeCheckFlag 0 did not pass; warrantyTypeFlag 2 is out of
 * warranty.
 */
public class CheckSnCode {
    public int snCodeCheckFlag;
    public int warrantyTypeFlag;
}
