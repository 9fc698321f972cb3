/*
 * Draws a button whose label is rendered once, in the constructor, into its own bitmap sized to
 * the text, then centred on the AbsUi background bitmap. drawUi draws the background, records the
 * touch area and draws the label at the stored offset. Because the label is baked in, later
 * changes to fontcolor do not change it.
 */
package com.view.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.solvaza.AbsUi;
import com.util.G;
import com.util.T;

public class RgbButton extends AbsUi {
	int tmpx, tmpy;
	private int fontx, fonty, fontoffsety = -6;
	public int fontcolor = Color.WHITE, textsize = 50;
	public Paint butpaint = new Paint();

	private Bitmap txt;

	/**
	 * Descent minus ascent gives the full line height, since ascent is negative; it is rounded up
	 * to a whole pixel.
	 */
	public int getFontHeight(float fontSize) {
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	public RgbButton(Context con, String butname, int fontsize,
			String action, Bitmap nor, Bitmap press) {
		super(con, butname,action, nor, press);
		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		Rect rect = new Rect();
		textPaint.setTextSize(T.getcfsize(fontsize));
		textPaint.getTextBounds(butname.toCharArray(), 0,
				butname.toCharArray().length - 1, rect);
		int txtwidth = (int) textPaint.measureText(butname);
		// Two spare pixels are added to the height, and the baseline sits T.getCY(10) above the
		// bitmap's bottom edge.
		int txtheight = getFontHeight(T.getcfsize(fontsize))+2;
		txt = Bitmap.createBitmap(txtwidth, txtheight, Bitmap.Config.ARGB_4444);
		Canvas can = new Canvas();
		can.setBitmap(txt);
		G.drawStrokeText(butname, can, textPaint, 0, txtheight
				- T.getCY(10), fontcolor, 0xff555555);
		// These are centring offsets. They are negative when the label is larger than the
		// background, so the label then overhangs both sides equally.
		tmpy = (showbit.getHeight() - txt.getHeight()) / 2;
		tmpx = (showbit.getWidth() - txt.getWidth()) / 2;
	}
	//边框和非边框
	public RgbButton(Context con, String butname, int fontsize,
			String action, Bitmap nor, Bitmap press,boolean miaobian) {
		super(con, butname, action,nor, press);
		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		Rect rect = new Rect();
		textPaint.setTextSize(T.getcfsize(fontsize));
		textPaint.getTextBounds(butname.toCharArray(), 0,
				butname.toCharArray().length - 1, rect);
		int txtwidth = (int) textPaint.measureText(butname);
		int txtheight = getFontHeight(T.getcfsize(fontsize))+2;
		txt = Bitmap.createBitmap(txtwidth, txtheight, Bitmap.Config.ARGB_4444);
		Canvas can = new Canvas();
		can.setBitmap(txt);
		// True draws the label with a 0xff555555 outline through G.drawStrokeText, as the first
		// constructor always does; false draws plain text in fontcolor.
		if(miaobian)
		G.drawStrokeText(butname, can, textPaint, 0, txtheight
				- T.getCY(10), fontcolor, 0xff555555);
		else{
			textPaint.setColor(fontcolor);
			can.drawText(butname, 0, txtheight
					- T.getCY(10), textPaint);
		}
		tmpy = (showbit.getHeight() - txt.getHeight()) / 2;
		tmpx = (showbit.getWidth() - txt.getWidth()) / 2;
	}

	@Override
	public void drawUi(Canvas c, Paint p, int x, int y) {
		c.drawBitmap(showbit, x, y, p);
		setArea(x, y, showbit.getWidth(), showbit.getHeight());
		fonty = tmpy + y;
		fontx = tmpx + x;

		c.drawBitmap(txt, fontx, fonty, butpaint);
	}
}
