/*
 * Writes debug and error lines to logcat under one fixed tag. Each message goes through
 * String.valueOf, so a null message logs as the text null rather than throwing.
 */
package com.as.adt.util;

import android.util.Log;

/**
 * 框架日志, written to logcat under one tag.
 */
public class TWLog {
	private static final String TAG = "TWLog";
	private static final TWLog mInstance = new TWLog();

	public static TWLog getLog() {
		return mInstance;
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void error(String msg, Throwable e) {
		Log.e(TAG, String.valueOf(msg), e);
	}
}
