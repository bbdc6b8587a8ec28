package com.belralor.csp.util.ext

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.belralor.csp.R
import com.belralor.csp.ui.ActStartHome
import com.belralor.csp.util.ToastUtil
import java.util.concurrent.TimeUnit

/**
 * 错误提示; an empty message shows nothing.
 */
fun toastError(msg: String?) {
    if (TextUtils.isEmpty(msg)) return
    ToastUtil.showError(msg)
}

/**
 * The same, called from a screen (an activity or a fragment) that is not needed for it.
 */
fun toastError(owner: Any?, msg: String?) {
    toastError(msg)
}

/**
 * Queues the worker once, under a unique name: a request already queued under the name is
 * replaced, so at most one runs.
 */
fun startOneTimeWorkRequest(
    context: Context,
    uniqueWorkName: String,
    tag: String,
    workerClass: Class<out ListenableWorker>,
    delayMillis: Long
) {
    val request = OneTimeWorkRequest.Builder(workerClass)
        .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
        .addTag(tag)
        .build()
    WorkManager.getInstance(context.applicationContext)
        .enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, request)
}

fun cancelOneTimeWorkRequest(context: Context, uniqueWorkName: String) {
    WorkManager.getInstance(context.applicationContext).cancelUniqueWork(uniqueWorkName)
}

private const val PUSH_CHANNEL_ID = "push_message"

/**
 * A system notification for a push received in the foreground; a tap opens the app's start.
 * The message id keeps one notification per message.
 */
fun showNotification(context: Context, title: String?, desc: String?, ext: String?, messageID: String?) {
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(PUSH_CHANNEL_ID) == null) {
        manager.createNotificationChannel(
            NotificationChannel(PUSH_CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH)
        )
    }
    val intent = Intent(context, ActStartHome::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    val pendingIntent = PendingIntent.getActivity(
        context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val notification = NotificationCompat.Builder(context, PUSH_CHANNEL_ID)
        .setSmallIcon(R.drawable.logo_512)
        .setContentTitle(title ?: context.getAppName())
        .setContentText(desc)
        .setAutoCancel(true)
        .setContentIntent(pendingIntent)
        .build()
    manager.notify((messageID ?: ext ?: "").hashCode(), notification)
}
