package com.belralor.csp.http.model;

/**
 * Upload answer: code 200 is success and msg holds the uploaded file's address.
 */
public class UpLoadBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
