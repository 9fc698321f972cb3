/*
 * Stand-in for the AdMogo ad SDK's banner view: an empty layout that the main layout inflates.
 * It shows no ads.
 */
package com.admogo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdMogoLayout extends FrameLayout {
	public AdMogoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
