package com.belralor.csp.http.model;

/**
 * An order that may be taken together with the current one.
 */
public class Batch {
    public String orderNo;
    public String logisticsStatus;
    public String workNo;
    public int workType;
}
