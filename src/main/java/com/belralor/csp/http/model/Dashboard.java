/*
 * Holds three Ratio indicators for a site; any of them may be null when not set.
 */
package com.belralor.csp.http.model;

/**
 * A site's indicators.
 */
public class Dashboard {
    public Ratio dsr;
    public Ratio installRatio;
    public Ratio punctualityRatio;
}
