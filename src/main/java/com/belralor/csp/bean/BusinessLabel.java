package com.belralor.csp.bean;

/**
 * 业务标签
 */
public class BusinessLabel {

    //标签名称
    public String name;

    //标签编码
    public String code;

    //标签颜色
    public String color;

}
