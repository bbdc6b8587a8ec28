/*
 * Deletes the APK file under the builder's download path when DownloadManager.checkAPKIsExists
 * returns false for it. The file name comes from a string resource formatted with the package
 * name, and any exception is printed, not rethrown.
 */
package com.allenliu.versionchecklib.v2.builder

import com.allenliu.versionchecklib.R
import com.allenliu.versionchecklib.core.DownloadManager
import com.allenliu.versionchecklib.utils.ALog
import java.io.File

/**
 * 检查是否需要删除本地apk
 */
internal object CheckAndDeleteAPK : (DownloadBuilder) -> Unit {
    override fun invoke(builder: DownloadBuilder) {
        try {
            val path =
                builder.downloadAPKPath + BuilderManager.context.getString(R.string.versionchecklib_download_apkname,
                    BuilderManager.context.packageName)
            if (!DownloadManager.checkAPKIsExists(BuilderManager.context, path)) {
                ALog.e("删除本地apk")
                File(path).delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
