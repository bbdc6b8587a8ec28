/*
 * Holds an item's code and name plus category, spec, extra data and a double count. The
 * two-argument constructor sets only code and name.
 */
package com.belralor.csp.http.model;

public class ReasonItem {
    public String code;
    public String name;
    public String itemCategoryCode;
    public String itemCategoryName;
    public String specCode;
    public String specName;
    public String additionalData;
    public double count;

    public ReasonItem() {
    }

    public ReasonItem(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
