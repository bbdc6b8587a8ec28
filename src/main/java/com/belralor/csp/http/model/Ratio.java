/*
 * Carries a BigDecimal ratio along with its norm name and current and target values as strings.
 */
package com.belralor.csp.http.model;

import java.math.BigDecimal;

public class Ratio {

    public BigDecimal getRatio() {
        return ratio;
    }

    public BigDecimal ratio;
    public String normName;
    public String currentValue;
    public String targetValue;
}
