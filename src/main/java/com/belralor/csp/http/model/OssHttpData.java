package com.belralor.csp.http.model;

/**
 * The OSS service's envelope: code "0" is success.
 */
public class OssHttpData<T> {
    public String code;
    public String msg;
    public T data;
}
