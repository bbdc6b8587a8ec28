/*
 * Wraps the AMap location client for one-shot and repeating location fixes, both guarded by a
 * location-permission check. Each entry point launches a coroutine and calls getPermissions. That
 * returns at once if both permissions are held; otherwise it shows an explanation dialog and then
 * the runtime request, and only a true result builds and starts a client. Repeating mode keeps one
 * shared client in _locationClient and runs it with a foreground notification until stopLocation
 * or destroyLocation. The dialog result, the processing flag and the waiting queue are
 * module-level state shared by every caller, and only destroyLocation resets them.
 */
package com.belralor.csp.util.ext

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.belralor.csp.R
import com.belralor.csp.util.CommPreferences
import com.belralor.csp.util.ToastUtil
import com.belralor.csp.util.permission.PermissionDescription
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Fetched lazily by buildNotification on API 26 and above, then reused.
 */
private var notificationManager: NotificationManager? = null
/**
 * Set after the channel is created so later notifications skip createNotificationChannel;
 * destroyLocation does not reset it.
 */
private var isCreateChannel = false

/**
 * 0 means no dialog answer yet, 1 agreed, 2 refused; written by doResume and reset to 0 only by
 * destroyLocation, so later callers reuse the first answer.
 */
private var handleDialogResult = 0

/**
 * Becomes true when a dialog is shown and stays true until destroyLocation; while true, no further
 * dialog is shown.
 */
private var isProcessingPermissionRequest = false
/**
 * Callers that arrive while the dialog is still open suspend on these;
 * processNextPermissionRequest completes them all with the dialog's answer.
 */
private val permissionRequestQueue = mutableListOf<CompletableDeferred<Boolean>>()
/**
 * With a limit of 1, a single stored refusal makes showLocationPermissionConfirmDialog return
 * false without asking again.
 */
private const val MAX_REFUSE_COUNT = 1
private const val NOTIFICATION_CHANNEL_NAME = "BackgroundLocation"

/**
 * 单次定位（协程 + 权限守卫）
 */
fun Context.locationOnce(
    callback: (AMapLocation) -> Unit,
    granted: ((Boolean) -> Unit)? = null,
) {
    // A finishing Activity gets false at once and no coroutine is started.
    if (this is Activity && isFinishing) {
        granted?.invoke(false)
        return
    }


    // Contexts that are not a LifecycleOwner do nothing here and granted is never called; the
    // coroutine, including a pending dialog or permission request, is cancelled with the
    // lifecycle.
    if (this is LifecycleOwner) {
        lifecycleScope.launch {
            val isGranted = getPermissions(this@locationOnce)
            if (isGranted) {
                granted?.invoke(true)

                // A new client is built on every call, separate from the shared repeating client.
                getOnceLocationClient(this@locationOnce).apply {
                    setLocationListener {
                        if (it != null) {

                            LogUtils.d(
                                "LogUtils",
                                "lat=${it.latitude},lng=${it.longitude},address=${it.address}"
                            )
                            callback.invoke(it)
                        }
                        // Destroys the client after the first listener call, even when the
                        // location is null, so this client reports at most once.
                        onDestroy()
                    }
                    startLocation()
                }
            } else {
                granted?.invoke(false)
            }
        }
    }
}

/**
 * 持续前台定位（协程 + 权限守卫 + 通知）
 */
fun Context.locationRepeat(
    callback: (AMapLocation) -> Unit,
    granted: ((Boolean) -> Unit)? = null,
) {
    if (this is Activity && isFinishing) {
        granted?.invoke(false)
        return
    }

    if (this is LifecycleOwner) {
        lifecycleScope.launch {
            val isGranted = getPermissions(this@locationRepeat)
            if (isGranted) {
                granted?.invoke(true)

                // Reuses the shared client if one exists, so repeated calls reconfigure and
                // restart the same client.
                getLocationClient(this@locationRepeat).apply {
                    // 2001 is passed as the notification id together with the notification built
                    // below.
                    enableBackgroundLocation(2001, buildNotification(this@locationRepeat))
                    setLocationListener {
                        if (it != null) {
                            LogUtils.d(
                                "lat=${it.latitude},lng=${it.longitude},address=${it.address}"
                            )
                            callback.invoke(it)
                        }
                    }
                    startLocation()
                }
            } else {
                granted?.invoke(false)
            }
        }
    }
}

/**
 * Uses the application context so the client does not hold on to an Activity.
 */
private fun getOnceLocationClient(context: Context): AMapLocationClient {
    val option = AMapLocationClientOption().apply {
        locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        isNeedAddress = true
        isOnceLocation = true
    }
    return AMapLocationClient(context.applicationContext).apply {
        setLocationOption(option)
    }
}

/**
 * Held until destroyLocation clears it, so stopLocation and destroyLocation reach the running client.
 */
private var _locationClient: AMapLocationClient? = null
/**
 * Returns the cached client when present, ignoring the new context; the options are fixed by the
 * first caller.
 */
private fun getLocationClient(context: Context): AMapLocationClient {
    if (_locationClient != null) {
        return _locationClient!!
    }
    val option = AMapLocationClientOption().apply {
        locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        isNeedAddress = true
        // 1000 * 60 * 5 = 300000 ms, a fix every five minutes.
        interval = 1000 * 60 * 5L
        // Sets 10f as the distance filter for device mode.
        setDeviceModeDistanceFilter(10f)
    }
    return AMapLocationClient(context.applicationContext).apply {
        setLocationOption(option)
    }.also {
        _locationClient = it
    }
}

private fun buildNotification(context: Context): Notification {

    // From Android O a notification needs a channel, so one is created once and its id is the
    // package name.
    val builder: Notification.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notificationManager = notificationManager ?: context.getSystemService(
            Context.NOTIFICATION_SERVICE,
        ) as NotificationManager

        // also hands back the package name itself as channelId while creating the channel on first
        // use.
        val channelId = context.packageName.also { channelId ->
            if (!isCreateChannel) {
                val notificationChannel = NotificationChannel(
                    channelId, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT,
                )
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.BLUE
                notificationChannel.setShowBadge(true)
                notificationManager!!.createNotificationChannel(notificationChannel)
                isCreateChannel = true
            }
        }

        Notification.Builder(context.applicationContext, channelId)
    } else {
        Notification.Builder(context.applicationContext)
    }

    return builder.apply {
        setSmallIcon(R.drawable.logo_512)
        // 设置响应通知的标题
        setContentTitle(context.getAppName())
        // 设置响应通知的内容
        setContentText("正在后台运行")
        // Stamps the notification with the current time.
        setWhen(System.currentTimeMillis())
    }.build()
}

// The same two, called with the context as argument.
@JvmName("locationOnceOf")
fun locationOnce(context: Context, callback: (AMapLocation) -> Unit, granted: ((Boolean) -> Unit)? = null) =
    context.locationOnce(callback, granted)

@JvmName("locationRepeatOf")
fun locationRepeat(context: Context, callback: (AMapLocation) -> Unit, granted: ((Boolean) -> Unit)? = null) =
    context.locationRepeat(callback, granted)

/**
 * 释放资源/取消注册（统一收口，避免重复 destroy）
 */
fun destroyLocation() {
    // Exceptions, e.g. from onDestroy, are swallowed; clearing the state lets the next call show
    // the dialog again unless the refusal limit is reached.
    runCatching {
        handleDialogResult = 0
        isProcessingPermissionRequest = false
        permissionRequestQueue.clear()
        _locationClient?.onDestroy()
        _locationClient = null
    }
}

/**
 * 仅停止定位
 */
fun stopLocation() {
    // Keeps the client, so a later locationRepeat reuses it and starts it again.
    runCatching {
        _locationClient?.stopLocation()
    }
}

/**
 * Order: finishing check, already-granted shortcut, explanation dialog, then the runtime request;
 * any step can end it with false.
 */
private suspend fun getPermissions(context: Context): Boolean {
    if (context is Activity && context.isFinishing) return false

    if (XXPermissions.isGrantedPermissions(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    ) {
        return true
    }

    // An exception while showing the dialog counts as a refusal.
    val shouldProceed = runCatching {
        showLocationPermissionConfirmDialog(context)
    }.getOrDefault(false)

    if (!shouldProceed) return false

    return runCatching {
        requestLocationPermissions(context)
    }.getOrDefault(false)
}

private suspend fun showLocationPermissionConfirmDialog(context: Context): Boolean {
    val refuseCount = CommPreferences.getInstance().locationRequestRefuse
    if (refuseCount >= MAX_REFUSE_COUNT) return false
    // 如果已经在处理权限请求，等待之前的结果
    if (isProcessingPermissionRequest) {
        // A recorded answer is returned directly: 1 gives true, 2 gives false.
        return if (handleDialogResult > 0) {
            handleDialogResult == 1
        } else {
            // 创建一个 Deferred 来等待结果
            val deferred = CompletableDeferred<Boolean>()
            permissionRequestQueue.add(deferred)
            deferred.await()
        }
    }

    isProcessingPermissionRequest = true

    // Suspends until the user taps one of the two dialog buttons.
    return suspendCancellableCoroutine { continuation ->
        var isAlreadyResumed = false

        // The guard makes only the first tap count; it records the answer, resumes this caller,
        // then wakes every queued caller with the same result.
        val doResume: (Boolean) -> Unit = { result ->
            if (!isAlreadyResumed) {
                isAlreadyResumed = true
                handleDialogResult = if (result) 1 else 2
                continuation.resume(result)

                // 处理队列中的其他请求
                processNextPermissionRequest(result)
            }
        }

        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asConfirm(
                "权限说明",
                "为优化工程师服务轨迹、提升服务精准度与质量，需收集您的地址信息。该信息用于工程师服务轨迹优化管理，保障服务高效开展。您是否同意授权【位置信息】？",
                "拒绝", "同意",
                { doResume(true) },
                {
                    // The refusal is stored before resuming, so the limit check applies on the
                    // next call.
                    CommPreferences.getInstance().locationRequestRefuse = refuseCount + 1
                    doResume(false)
                },
                false
            ).show()
    }
}

private fun processNextPermissionRequest(result: Boolean) {
    // Completes the waiters in arrival order and leaves the queue empty.
    while (permissionRequestQueue.isNotEmpty()) {
        val deferred = permissionRequestQueue.removeAt(0)
        deferred.complete(result)
    }
}

/**
 * Requests both location permissions and turns the callback result into a Boolean.
 */
private suspend fun requestLocationPermissions(context: Context): Boolean {
    return suspendCancellableCoroutine { cont ->
        XXPermissions.with(context)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .description(PermissionDescription())
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    all: Boolean,
                ) {
                    // all is true only when every requested permission was granted; a partial
                    // grant shows a toast and returns false.
                    if (all) cont.resume(true)
                    else {
                        ToastUtil.showError("请始终允许定位权限")
                        cont.resume(false)
                    }
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    never: Boolean,
                ) {
                    ToastUtil.showError("请允许定位权限")
                    // The isActive check keeps a continuation that onGranted has already resumed
                    // from being resumed again.
                    if (cont.isActive) cont.resume(false)
                }
            })
    }
}

/**
 * 单次高德定位 for any context: granted reports whether location may be used (asking first when
 * requestPermission, else only when already granted), then callback gets the fix.
 */
fun locationOnceAMap(
    context: Context,
    requestPermission: Boolean,
    granted: (Boolean) -> Unit,
    callback: (AMapLocation) -> Unit,
) {
    if (context is Activity && context.isFinishing) {
        granted(false)
        return
    }
    // Without a lifecycle it falls back to MainScope, which nothing here cancels.
    val scope = (context as? LifecycleOwner)?.lifecycleScope ?: MainScope()
    scope.launch {
        // With requestPermission false it only checks the current grant and never shows a dialog.
        val isGranted = if (requestPermission) {
            getPermissions(context)
        } else {
            XXPermissions.isGrantedPermissions(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        }
        // granted is reported before the location arrives; callback runs later, once, from the
        // listener.
        granted(isGranted)
        if (isGranted) {
            getOnceLocationClient(context).apply {
                setLocationListener {
                    if (it != null) {
                        callback(it)
                    }
                    // The client is destroyed after its first result, as in locationOnce.
                    onDestroy()
                }
                startLocation()
            }
        }
    }
}
