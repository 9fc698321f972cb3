/*
 * Stand-in for the ad SDK's log, as v.java calls it.
 */
package com.brarelix.android.ads;

import android.util.Log;

class N {
	static void a(String tag, String msg) {
		Log.d(tag, msg);
	}

	static void b(Exception e) {
		Log.w("ads", e);
	}
}
