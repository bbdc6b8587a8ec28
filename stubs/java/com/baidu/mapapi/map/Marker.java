// Stand-in for the Baidu map SDK (not served by any registry): a marker drawn on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private LatLng position;

    Marker(MarkerOptions options) {
        super(options);
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
