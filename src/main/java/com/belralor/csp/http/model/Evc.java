package com.belralor.csp.http.model;

import java.math.BigDecimal;

/**
 * Charging-pile facts of an order.
 */
public class Evc {
    public String deviceSn;
    public String oldEvcSn;
    public String newEvcSn;
    /**
     * 是否代收费用（0 不代收）
     */
    public int agencyFundFlag;
    public BigDecimal chargeAmount;
    public int isConformInstall;
}
