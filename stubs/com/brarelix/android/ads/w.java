/*
 * Stand-in for one of the ad SDK's Handlers; it handles no messages.
 */
package com.brarelix.android.ads;

import android.os.Handler;
import android.os.Looper;

class w extends Handler {
	w(v owner) {
		super(Looper.getMainLooper());
	}
}
