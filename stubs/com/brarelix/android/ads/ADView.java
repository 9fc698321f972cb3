/*
 * Stand-in for the ad SDK's ad view group; it shows no ads.
 */
package com.brarelix.android.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class ADView extends FrameLayout {
	public ADView(Context context) {
		super(context);
	}

	void b() {
	}
}
