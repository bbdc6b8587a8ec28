/*
 * Plain mutable holder with two public string fields and two public int fields, and no behavior.
 */
package com.belralor.csp.fgs.model;

public class ProductTodo {

    public String dealtCode;
    public String dealtName;
    public int checkState;
    public int dealtType;
}
