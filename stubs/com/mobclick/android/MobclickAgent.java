/*
 * Stand-in for the MobclickAgent analytics SDK: the two calls Main makes, which report nothing.
 */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {
	/**
	 * The real agent times analytics sessions from onResume and onPause; both do nothing here.
	 */
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
