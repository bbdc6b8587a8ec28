package com.belralor.csp.http.model;

/**
 * Envelope whose success flag decides the outcome.
 */
public class HttpData {
    private boolean success;
    private String msg;

    public boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
