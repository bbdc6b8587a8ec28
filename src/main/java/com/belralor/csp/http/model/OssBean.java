package com.belralor.csp.http.model;

/**
 * Uploaded file on the OSS service; downUrl is where it can be fetched.
 */
public class OssBean {
    public String downUrl;
}
