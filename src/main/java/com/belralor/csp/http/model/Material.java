/*
 * Holds one material line read from server JSON, with no logic. Plan, actual and general
 * quantities sit beside unit price, cost rate and totals, and no code ties them together.
 */
package com.belralor.csp.http.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * A material (consumable) of an installation: planned, actually used and its price.
 */
public class Material {
    public long materialId;
    public String materialCode;
    public String materialName;
    public String materialUnit;
    public long specId;
    public String specName;
    public long actualSpecId;
    public String actualSpecName;
    public int planQty;
    public int actualQty;
    public int qty;
    public BigDecimal unitPrice;
    public BigDecimal costRate;
    public BigDecimal price;
    public BigDecimal totalPrice;
    /**
     * 1 套餐超出部分
     */
    public int comboExcessFlag;
    /**
     * Boxed, so null means the choice was never set.
     */
    public Boolean isSelect;
    public List<AddServiceBean.Spec> addedServicePriceConfigs;
}
