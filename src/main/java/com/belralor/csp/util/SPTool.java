package com.belralor.csp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置 (e.g. "autolog": 1 logs in automatically, 2 does not).
 */
public class SPTool {
    private static final String FILE_NAME = "sp_tool";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns 0 when the key is missing.
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }
}
