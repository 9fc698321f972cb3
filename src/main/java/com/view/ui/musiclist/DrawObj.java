/*
 * Base for drawable items with a Context, size, position and next/last links to other items.
 */
package com.view.ui.musiclist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

abstract public class DrawObj {
	public Context con;
	public int w;
	public int h;
	public int x;
	public int y;
	public DrawObj next;
	public DrawObj last;
	/**
	 * Subclasses render themselves with the given Canvas and Paint; cw and ch are supplied by the
	 * caller.
	 */
	abstract public void  draw(Canvas cas,Paint paint,int cw,int ch);
}
