/*
 * Checks and requests the exact-alarm permission that Android 12 (API 31) and later require.
 * canScheduleExactAlarms is the one check, and checkAndRequestPermission combines it with an
 * optional jump to the system request screen. requestScheduleExactAlarmPermission falls back to
 * openAppSettings when that screen cannot be started. Both settings intents carry
 * FLAG_ACTIVITY_NEW_TASK, so callers may pass a non-Activity context.
 */
package com.belralor.csp.util;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.LogUtils;

/**
 * Android 12+ SCHEDULE_EXACT_ALARM权限检查和请求工具类
 */
public class AlarmPermissionHelper {

    /**
     * 检查是否可以调度精确闹钟
     * Android 12+ 需要SCHEDULE_EXACT_ALARM权限
     */
    public static boolean canScheduleExactAlarms(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12+
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // A null AlarmManager counts as no permission instead of throwing.
            return alarmManager != null && alarmManager.canScheduleExactAlarms();
        }
        // Below API 31 exact alarms need no runtime grant, so the check passes.
        return true; // Android 12以下版本不需要特殊权限
    }

    /**
     * 请求SCHEDULE_EXACT_ALARM权限
     */
    public static void requestScheduleExactAlarmPermission(Context context) {
        // On versions below API 31 this does nothing, because there is no such settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12+
            try {
                Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                LogUtils.d("已跳转到SCHEDULE_EXACT_ALARM权限设置页面");
            } catch (Exception e) {
                // If starting the system screen throws, the error is logged and the app details
                // page is opened instead.
                LogUtils.e("跳转权限设置页面失败: " + e.getMessage());
                // 如果跳转失败，引导用户到应用设置页面
                openAppSettings(context);
            }
        }
    }

    /**
     * 打开应用设置页面
     */
    public static void openAppSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI points the details page at this app only.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            LogUtils.d("已跳转到应用设置页面");
        } catch (Exception e) {
            LogUtils.e("跳转应用设置页面失败: " + e.getMessage());
        }
    }

    /**
     * 检查权限并在需要时提示用户
     * @param context 上下文
     * @param showDialog 是否跳转到权限设置页面
     * @return 是否已有权限
     */
    public static boolean checkAndRequestPermission(Context context, boolean showDialog) {
        if (!canScheduleExactAlarms(context)) {
            LogUtils.w("SCHEDULE_EXACT_ALARM权限被拒绝");

            if (showDialog) {
                // 直接跳转请求权限
                requestScheduleExactAlarmPermission(context);
            }
            // Returns false even after opening the request screen, because the grant only exists
            // once the user acts, so callers must check again afterwards.
            return false;
        }
        return true;
    }
}
