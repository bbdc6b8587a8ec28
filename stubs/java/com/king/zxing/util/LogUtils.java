// Stand-in for zxing-lite 1.x (not served by any registry): debug logging.
package com.king.zxing.util;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "ZXingLite";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
