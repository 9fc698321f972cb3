/*
 * Renders a short text label once into an offscreen bitmap with a dark outline, then each draw
 * call blits that bitmap with falling alpha while moving it upward, so the label floats and fades.
 * The two-argument constructor also adds num to the shared user score and sets a callback that
 * frees the bitmap once the fade passes its threshold. The three-argument constructor does neither
 * of these and takes the fill color from its caller.
 */
package com.main.gameEngine;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.main.MainCanvas;
import com.solvaza.AbsAnimation;
import com.solvaza.XCallBack;
import com.util.T;

public class AddNumAnimation extends AbsAnimation {
	String content = "+10";
	int alpha = 250;
	int ty = 0;
	Bitmap txt;
	Paint paint = new Paint();
	int lcolor;

	public AddNumAnimation(String shownum, int num) {
		MainCanvas.user.score = MainCanvas.user.score + num;
		lcolor = Color.YELLOW;
		this.content = shownum;
		Paint pp = new Paint();
		pp.setAntiAlias(true);
		Rect drect = new Rect();
		pp.setTextSize(T.getcfsize(34.0F));
		pp.getTextBounds(content.toCharArray(), 0, content.toCharArray().length, drect);
		// The bitmap is twice the text bounds plus a small margin, and the text baseline sits at
		// twice the text height.
		txt = Bitmap.createBitmap(drect.width() * 2 + T.getCX(6), drect.height() * 2 + T.getCY(6),
				Config.ARGB_4444);
		sw = drect.width() * 2 + 6;
		sh = drect.height() * 2 + 6;
		Canvas can = new Canvas();
		can.setBitmap(txt);
		pp.setColor(Color.YELLOW);
		draw3dtxt(can, pp, 0, drect.height() * 2);
		callback = new XCallBack() {

			@Override
			public void CallBack() {
				T.bitmapGc(txt);
			}

			@Override
			public void CallBack(int nid, String str) {

			}

			@Override
			public void CallBack(int ntype, int action) {

			}

		};
	}

	public AddNumAnimation(String shownum, int num, int color) {
		lcolor = color;
		this.content = shownum;
		Paint pp = new Paint();
		pp.setAntiAlias(true);
		Rect drect = new Rect();
		pp.setTextSize(T.getcfsize(36.0F));
		pp.getTextBounds(content.toCharArray(), 0, content.toCharArray().length, drect);
		txt = Bitmap.createBitmap(drect.width() * 2 + T.getCX(6), drect.height() * 2 + T.getCY(2),
				Config.ARGB_4444);
		sw = drect.width() * 2 + T.getCX(6);
		sh = drect.height() * 2 + T.getCY(2);
		Canvas can = new Canvas();
		can.setBitmap(txt);
		pp.setColor(Color.YELLOW);
		draw3dtxt(can, pp, 0, drect.height() * 2);
	}

	public void draw(Canvas c, Paint p, int x, int y) {
		MainCanvas.sleep = 35;
		// The alpha falls by 14 per call, since paint gets alpha minus 7 and the field then drops
		// 7 more. From 250 the draws show 243, 229 and so on, and the 13th call leaves 68, below
		// 70, so the callback fires then and on every later call.
		paint.setAlpha(alpha -= 7);
		alpha -= 7;
		c.drawBitmap(txt, x, y + ty, paint);
		// Each call lifts the label 2 pixels higher.
		ty -= 2;
		if (alpha < 70 && callback != null) {
			callback.CallBack();
			MainCanvas.sleep = 40;
		}
	}

	/**
	 * Six black copies, each offset by one pixel, form an outline before the fill color is drawn
	 * on top at the exact position.
	 */
	private void draw3dtxt(Canvas c, Paint p, int x, int y) {
		p.setColor(Color.BLACK);
		c.drawText(content, x - 1, y, p);
		c.drawText(content, x, y - 1, p);
		c.drawText(content, x - 1, y - 1, p);
		c.drawText(content, x + 1, y, p);
		c.drawText(content, x, y + 1, p);
		c.drawText(content, x + 1, y + 1, p);
		p.setColor(lcolor);
		c.drawText(content, x, y, p);
	}

}
