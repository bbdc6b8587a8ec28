// Stand-in for versionchecklib (not served by any registry): error logging.
package com.allenliu.versionchecklib.utils;

import android.util.Log;

public final class ALog {

    private ALog() {
    }

    public static void e(String msg) {
        Log.e("versionchecklib", String.valueOf(msg));
    }
}
