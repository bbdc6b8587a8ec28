// Stand-in for versionchecklib (not served by any registry): the application context of the update running now.
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;

public final class BuilderManager {

    private BuilderManager() {
    }

    /** Set by DownloadBuilder.executeMission. */
    public static Context context;
}
