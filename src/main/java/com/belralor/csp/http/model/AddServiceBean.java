package com.belralor.csp.http.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * A chargeable added service and its price per spec.
 */
public class AddServiceBean {
    public String sourceItemCode;
    public String sourceItemName;
    public String serviceUnit;
    public List<Spec> addedServicePriceConfigs;

    /**
     * One spec's price; the charged price is addedServicePrice × addedServiceRate.
     */
    public static class Spec {
        public long specsId;
        public String specs;
        public BigDecimal addedServicePrice;
        public BigDecimal addedServiceRate;
    }
}
