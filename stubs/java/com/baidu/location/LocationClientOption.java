// Stand-in for the Baidu location SDK (not served by any registry): how a LocationClient reports.
package com.baidu.location;

public class LocationClientOption {

    /** Timeout of a single fix in ms (not used: the stand-in device answers at once). */
    public int timeOut;

    String coorType = "gcj02";
    boolean isNeedAddress;
    boolean onceLocation;
    int scanSpan;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGnss(boolean openGnss) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    /** Repeats every scanSpan ms when it is at least 1000; else one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
