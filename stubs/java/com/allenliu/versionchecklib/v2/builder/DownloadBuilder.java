// Stand-in for versionchecklib (not served by any registry): asks, downloads the apk with OkHttp into a file and opens the installer.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.core.DownloadManager;
import com.allenliu.versionchecklib.utils.ALog;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * With an Activity, a dialog shows the UIData's title and content first; declining it cancels.
 * The apk is saved as downloadAPKPath + apkName + ".apk". Unless a new download is forced, a valid
 * newer apk already there is installed without downloading. A cancel or a failed download calls
 * the OnCancelListener, and also the ForceUpdateListener when one is set. The installer is opened
 * through the app's FileProvider, authority "&lt;package&gt;.provider".
 */
public final class DownloadBuilder {

    private final UIData mUiData;
    private String mApkName;
    private String mDownloadAPKPath;
    private boolean mForceRedownload;
    private ForceUpdateListener mForceUpdateListener;
    private OnCancelListener mOnCancelListener;

    public DownloadBuilder(UIData uiData) {
        mUiData = uiData;
    }

    public DownloadBuilder setApkName(String apkName) {
        mApkName = apkName;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        mDownloadAPKPath = downloadAPKPath;
        return this;
    }

    public String getDownloadAPKPath() {
        return mDownloadAPKPath;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        mForceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        mForceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
        return this;
    }

    public void executeMission(Context context) {
        BuilderManager.context = context.getApplicationContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setTitle(mUiData.getTitle())
                    .setMessage(mUiData.getContent())
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> start(context))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> cancel())
                    .show();
        } else {
            start(context);
        }
    }

    private void start(Context context) {
        // the app's own CheckAndDeleteAPK removes a stale apk first
        CheckAndDeleteAPK.INSTANCE.invoke(this);
        final Context app = context.getApplicationContext();
        final File file = new File(mDownloadAPKPath + (mApkName != null ? mApkName : app.getPackageName()) + ".apk");
        if (!mForceRedownload && DownloadManager.checkAPKIsExists(app, file.getPath())) {
            install(app, file);
            return;
        }
        final String url = mUiData.getDownloadUrl();
        final Handler main = new Handler(Looper.getMainLooper());
        // In this stub the apk downloads on a plain thread with no progress shown, whereas
        // versionchecklib runs the download in its own service and shows a notification by
        // default.
        new Thread(() -> {
            boolean ok = false;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    ok = true;
                } else {
                    ALog.e("download failed: HTTP " + response.code());
                }
            } catch (IOException | RuntimeException e) {
                ALog.e("download failed: " + e);
            }
            final boolean done = ok;
            main.post(() -> {
                if (done) {
                    install(app, file);
                } else {
                    file.delete();
                    cancel();
                }
            });
        }, "apk-download").start();
    }

    private void cancel() {
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel();
        }
        if (mForceUpdateListener != null) {
            mForceUpdateListener.onShouldForceUpdate();
        }
    }

    private static void install(Context context, File file) {
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            ALog.e("cannot open the installer for " + file + ": " + e);
        }
    }
}
