/*
 * Draws the inherited showbit bitmap at the given point and records an area of exactly that
 * bitmap's size as the widget's region.
 */
package com.view.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.solvaza.AbsUi;

public class RGBbmButton extends AbsUi {


	public RGBbmButton(Context con,String butname,String action,  Bitmap nor , Bitmap press) {
		super(con,butname,action, nor, press);
	}

	@Override
	public void drawUi(Canvas c,Paint p, int x, int y) {
		c.drawBitmap(showbit, x, y, p);
		setArea(x, y, showbit.getWidth(), showbit.getHeight());
	}

}
