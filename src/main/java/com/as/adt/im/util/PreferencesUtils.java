package com.as.adt.im.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设备级设置 (privacy consent, last login name, broadcast times). A file of its own, so logging out,
 * which clears UserPreferencesUtils' file, keeps them.
 */
public class PreferencesUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putSharePre(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }

    public static void putSharePre(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }

    public static void putSharePre(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).commit();
    }

    /**
     * Returns "" when the key is missing.
     */
    public static String getSharePreStr(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static boolean getSharePreBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static long getSharePreLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }
}
