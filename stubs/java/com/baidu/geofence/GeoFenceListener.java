// Stand-in for the Baidu geofence SDK (not served by any registry): hears whether fences were added.
package com.baidu.geofence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId);
}
