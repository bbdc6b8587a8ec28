package com.belralor.csp.http.model;

import java.util.List;

/**
 * Charge standards and technical documents of a product.
 */
public class ChargeTechnicalData {
    public ChargeTechnicals chargeTechnicals;

    public static class ChargeTechnicals {
        public List<Item> chargeList;
        public List<Item> technicalList;

        /**
         * A document: its name and where to read it.
         */
        public static class Item {
            public String name;
            public String url;
        }
    }
}
