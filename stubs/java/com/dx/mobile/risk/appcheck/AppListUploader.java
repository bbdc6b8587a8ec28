// Stand-in for the DingXiang risk SDK (not served by any registry): would upload the installed-app list to the risk service, which is not here; it sends nothing.
package com.dx.mobile.risk.appcheck;

import android.content.pm.PackageInfo;

import java.util.List;

final class AppListUploader implements Runnable {

    AppListUploader(List<PackageInfo> packages) {
    }

    @Override
    public void run() {
    }
}
