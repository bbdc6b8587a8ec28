// Stand-in for the Baidu location SDK (not served by any registry): one location fix.
package com.baidu.location;

/**
 * A failed fix carries an error type and 4.9E-324 (Double.MIN_VALUE) as latitude and longitude.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private double altitude = Double.MIN_VALUE;
    private float radius;
    private float direction = -1;
    private int locType;
    private String addrStr;
    private String city;
    private String street;

    public BDLocation() {
    }

    BDLocation(BDLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        altitude = other.altitude;
        radius = other.radius;
        direction = other.direction;
        locType = other.locType;
        addrStr = other.addrStr;
        city = other.city;
        street = other.street;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** Heading in degrees, -1 when unknown. */
    public float getDirection() {
        return direction;
    }

    public int getLocType() {
        return locType;
    }

    void setLocType(int locType) {
        this.locType = locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    public Address getAddress() {
        return new Address(addrStr, city, street);
    }

    void setAddress(String addrStr, String city, String street) {
        this.addrStr = addrStr;
        this.city = city;
        this.street = street;
    }

    @Override
    public String toString() {
        return "BDLocation{type=" + locType + ", lat=" + latitude + ", lng=" + longitude
                + ", addr=" + addrStr + "}";
    }
}
