package com.belralor.csp.http.exception;

/**
 * A response whose code is not 200: carries the server's code and the parsed body.
 */
public class SpecialException extends Exception {
    public int code;
    public Object data;

    public SpecialException(String message, int code, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}
