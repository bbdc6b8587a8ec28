/*
 * Holds an added service's name, quantity and unit, with its received amount, rate and unit price
 * as BigDecimals.
 */
package com.belralor.csp.http.model;

import java.math.BigDecimal;

public class Support {
    public String addedServiceName;
    public String qty;
    public BigDecimal receivedAmount;
    public BigDecimal receivedRate;
    public BigDecimal receivedUnitPrice;
    public String unit;
}
