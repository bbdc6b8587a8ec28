// Stand-in for versionchecklib (not served by any registry): whether an apk already downloaded is worth installing.
package com.allenliu.versionchecklib.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;

public final class DownloadManager {

    private DownloadManager() {
    }

    /** True when the file is an apk of this app with a higher version than the one installed. */
    public static boolean checkAPKIsExists(Context context, String downloadPath) {
        if (!new File(downloadPath).isFile()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo apk = pm.getPackageArchiveInfo(downloadPath, 0);
        if (apk == null || !context.getPackageName().equals(apk.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), 0);
            return PackageInfoCompat.getLongVersionCode(apk) > PackageInfoCompat.getLongVersionCode(installed);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
