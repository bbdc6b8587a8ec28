// Stand-in for the Baidu map SDK (not served by any registry): the point whose address is searched.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public ReverseGeoCodeOption newVersion(int newVersion) {
        return this;
    }

    /** Search radius in metres. */
    public ReverseGeoCodeOption radius(int radius) {
        return this;
    }
}
