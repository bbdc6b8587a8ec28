/*
 * Holds an image id and an image URL string.
 */
package com.belralor.csp.http.model;

public class XCXCode {
    /**
     * 用于判断是否有更新效果
     */
    public int imgId;
    public String imgUrl;
}
