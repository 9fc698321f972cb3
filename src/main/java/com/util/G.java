/*
 * Drawing helper for outlined text on an Android Canvas.
 */
package com.util;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 绘图工具
 */
public class G {
	/**
	 * Draws the text in color over an outline in strokecolor; the paint keeps its style.
	 */
	public static void drawStrokeText(String txt, Canvas c, Paint p, int x, int y, int color,
			int strokecolor) {
		Paint.Style style = p.getStyle();
		p.setStyle(Paint.Style.STROKE);
		// Stroke width stays at 2 and the color ends as the fill color after the call, since only
		// the style is put back.
		p.setStrokeWidth(2);
		p.setColor(strokecolor);
		c.drawText(txt, x, y, p);
		p.setStyle(Paint.Style.FILL);
		p.setColor(color);
		c.drawText(txt, x, y, p);
		p.setStyle(style);
	}
}
