package com.belralor.csp.http.model;

import java.math.BigDecimal;

/**
 * Payment record. tradeStatus 0 is unpaid, 10 pending and 30 paid; null when there is none.
 */
public class Pay {
    public Integer tradeStatus;
    public BigDecimal totalAmount;
}
