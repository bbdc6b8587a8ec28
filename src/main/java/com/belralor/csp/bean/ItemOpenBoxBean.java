package com.belralor.csp.bean;

/**
 * One product of an order in the open-box check: its identity, and the engineer's answer.
 */
public class ItemOpenBoxBean {
    public String itemId;
    public String itemCode;
    public String itemSn;
    public String itemName;
    public String brand;
    public String itemCategoryCode;
    public String itemCategoryName;
    /**
     * 0 not answered, 1 opened (photos required), 2 not opened (a reason required).
     */
    public int openBoxValue;
    /**
     * The chosen not-opened reason, when openBoxValue is 2.
     */
    public StringItem reason;
}
