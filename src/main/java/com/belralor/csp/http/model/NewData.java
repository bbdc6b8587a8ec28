package com.belralor.csp.http.model;

/**
 * The server's {code, msg, data} envelope; 200 is success.
 */
public class NewData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
