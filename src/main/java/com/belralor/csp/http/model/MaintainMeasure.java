package com.belralor.csp.http.model;

/**
 * A repair measure chosen for a fault.
 */
public class MaintainMeasure {
    public String maintainMeasureCode;
    public String maintainMeasureName;
    public String specCode;
    public String specName;
    public String seriesCode;
    public String price;
    public String popupText;
}
