/*
 * Event object carrying whether the user has arrived at the site.
 */
package com.belralor.csp.bean;

public class ArriveEvent {
    public boolean isArrive; //是否已抵达网点
}
