/*
 * Stand-in for the ad SDK's fetch task: the ad service is not rebuilt, so it fetches nothing.
 */
package com.brarelix.android.ads;

import java.util.TimerTask;

class A extends TimerTask {
	A(v owner) {
	}

	public void run() {
		N.a(v.a, "no ad service");
	}
}
