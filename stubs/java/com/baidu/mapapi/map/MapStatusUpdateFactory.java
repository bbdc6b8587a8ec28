// Stand-in for the Baidu map SDK (not served by any registry): makes map status changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, null, null);
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(null, target, null);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, null, zoom);
    }

    /** Centres the box; with no view to fit, the zoom stays. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft,
            int paddingTop, int paddingRight, int paddingBottom) {
        return new MapStatusUpdate(null, bounds.getCenter(), null);
    }
}
