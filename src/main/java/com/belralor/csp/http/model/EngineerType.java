package com.belralor.csp.http.model;

/**
 * Dictionary entry for an engineer's position.
 */
public class EngineerType {
    public String dictLabel;
    public String dictValue;
}
