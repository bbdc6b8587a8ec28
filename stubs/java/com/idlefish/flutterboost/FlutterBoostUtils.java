// Stand-in for flutter_boost (not served by any registry): ids for page containers.
package com.idlefish.flutterboost;

import java.util.UUID;

public class FlutterBoostUtils {

    public static String createUniqueId(String name) {
        return UUID.randomUUID() + "_" + name;
    }
}
