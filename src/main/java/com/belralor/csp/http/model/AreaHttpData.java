package com.belralor.csp.http.model;

/**
 * Envelope of the area queries: code 200 is success.
 */
public class AreaHttpData<T> {
    public int code;
    public String msg;
    public T data;
}
