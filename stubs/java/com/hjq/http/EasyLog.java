// Stand-in for EasyHttp (not served by any registry): request logging, on only when EasyConfig's log switch is.
package com.hjq.http;

import android.util.Log;

public final class EasyLog {

    private static final String TAG = "EasyHttp";

    private EasyLog() {
    }

    static boolean isEnabled() {
        try {
            return EasyConfig.getInstance().isLogEnabled();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static void print(String text) {
        if (text != null && isEnabled()) {
            Log.d(TAG, text);
        }
    }

    /** Logs a response text (the name is the library's; the text need not be valid JSON). */
    public static void json(String json) {
        print(json);
    }
}
