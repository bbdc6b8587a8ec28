package com.belralor.csp.http.model;

import java.util.List;

/**
 * An order on a bill of lading, with its products.
 */
public class OrderForm {
    public String customerOrderNo;
    public String orderNo;
    public List<Product> products;
}
