// Stand-in for the Baidu map SDK (not served by any registry): SDK set-up; there is no map service to reach.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void setApiKey(String key) {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
