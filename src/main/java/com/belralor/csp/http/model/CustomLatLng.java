/*
 * Receiver latitude and longitude as doubles; a coordinate never set stays at 0.
 */
package com.belralor.csp.http.model;

/**
 * The receiver's coordinates.
 */
public class CustomLatLng {
    public double receiverLat;
    public double receiverLng;
}
