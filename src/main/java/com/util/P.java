/*
 * Writes debug lines to logcat; prefixing an empty string turns a null tag or message into the
 * text null.
 */
package com.util;

import android.util.Log;

/**
 * 调试日志，写入 Android 的日志
 */
public class P {
	static final String TAG = "game";

	public static void debug(String msg) {
		Log.d(TAG, "" + msg);
	}

	public static void debug(String tag, String msg) {
		Log.d("" + tag, "" + msg);
	}
}
