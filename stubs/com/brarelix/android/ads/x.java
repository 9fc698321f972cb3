/*
 * Stand-in for the other of the ad SDK's Handlers; it handles no messages.
 */
package com.brarelix.android.ads;

import android.os.Handler;
import android.os.Looper;

class x extends Handler {
	x(v owner) {
		super(Looper.getMainLooper());
	}
}
