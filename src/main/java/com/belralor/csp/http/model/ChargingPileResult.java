package com.belralor.csp.http.model;

/**
 * Survey result: whether an installation follows and whether it is a package.
 */
public class ChargingPileResult {
    public int needInstallFlag;
    public int isPackage;
}
