// Stand-in for the DingXiang risk SDK (not served by any registry): loads the SDK's native library, which is not here, so loading fails.
package com.dx.mobile.risk.appcheck;

import android.content.Context;

public class NativeLoader {

    /** Throws UnsatisfiedLinkError when the library is missing. */
    public static void loadLibrary(Context context, String name) {
        System.loadLibrary(name);
    }
}
