/*
 * Stores and reads single values in the private "user_data" shared preferences file, choosing the
 * typed put or get call from the runtime class of the value or default. setParam writes and
 * commits one key, getParam reads it back, and clear erases the whole file.
 */
package com.as.adt.im.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferencesUtils {
    private static final String FILE_NAME = "user_data";

    /**
     * object must be non-null; a type other than String, Integer, Boolean, Float or Long writes
     * nothing, though the empty edit is still committed.
     */
    public static void setParam(Context context, String key, Object object) {
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // commit writes synchronously before returning, unlike the asynchronous apply used by
        // clear.
        editor.commit();
    }

    /**
     * The default decides which typed getter runs, so it must be non-null and match how the key
     * was stored; a mismatch makes SharedPreferences throw ClassCastException.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        String type = defaultObject.getClass().getSimpleName();

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // Unsupported default types yield null, so callers casting the result must allow for it.
        return null;
    }

    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().clear().apply();

    }
}
