/*
 * Holds an integer revision number and a download URL string.
 */
package com.belralor.csp.http.model;

public class Update {
    public int rev;
    public String appDownUrl;
}
