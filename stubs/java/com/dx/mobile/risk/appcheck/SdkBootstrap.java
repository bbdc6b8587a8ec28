// Stand-in for the DingXiang risk SDK (not served by any registry): its start-up work, done by the native library, which is not here.
package com.dx.mobile.risk.appcheck;

import android.content.Context;

final class SdkBootstrap {

    private SdkBootstrap() {
    }

    static void dispatch(int stage, Context context) {
    }
}
