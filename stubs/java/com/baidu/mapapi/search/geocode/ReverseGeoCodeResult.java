// Stand-in for the Baidu map SDK (not served by any registry): the outcome of a search for the address of a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private final String address;
    private final AddressComponent addressDetail;
    private final int cityCode;

    ReverseGeoCodeResult(ERRORNO error, String address, AddressComponent addressDetail, int cityCode) {
        super(error);
        this.address = address;
        this.addressDetail = addressDetail;
        this.cityCode = cityCode;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public int getCityCode() {
        return cityCode;
    }

    /** The parts of an address. */
    public static class AddressComponent {
    }
}
