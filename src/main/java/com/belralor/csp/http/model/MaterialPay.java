/*
 * A payment-side material line that can be duplicated with clone.
 */
package com.belralor.csp.http.model;

import java.math.BigDecimal;

/**
 * A material line of a charging-pile payment.
 */
public class MaterialPay implements Cloneable {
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
    public BigDecimal unitPrice;
    public BigDecimal costRate;
    public BigDecimal payAmount;
    public int comboExcessFlag;
    public int platformFeeFlag;

    /**
     * Object.clone copies every field. The strings and BigDecimals are immutable, so the copy can
     * be edited without touching the source.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
