/*
 * A touchable button on a canvas. It keeps a normal and a pressed bitmap and switches the shown
 * bitmap as touch points enter or leave its rectangle. When a finger lifts inside the rectangle it
 * calls the callback with its action string.
 */
package com.solvaza;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.util.P;
import com.util.T;

abstract public class AbsUi {
     int x, y, w, h;
	public ButCallBack butcallback;
	 String action;
	public String butname;
	public int idx=0;
	public Bitmap showbit;
	Bitmap nor;
	Bitmap press;
	public int mx;
	public int my;
	public int dx;
	public int dy;
	public int ux;
	public int uy;

	public AbsUi(Context con, String butname, String action, Bitmap a,
			Bitmap p) {
		this.butname = butname;
		this.action = action;
		nor = a;
		press = p;
		showbit = a;
		// Width and height start as the normal bitmap's size until setArea replaces them; a null
		// normal bitmap throws here.
		w = showbit.getWidth();
		h = showbit.getHeight();
	}

	public void setCallBack(ButCallBack back) {
		butcallback = back;
	}

	public void setArea(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}
	
	
	public int getX(){
		
		return x;
	}
	
	public int getY(){
		
		return y;
	}
	
	public int getW(){
		
		return w;
	}
	
	
	public int getH(){
		
		return h;
	}
	
	

	public void drawUi(Canvas canvas, Paint paint) {
	}

	// 这个就是左上角的点，宽，高
	public boolean collideWith(int xtt, int ytt, int wt, int ht) {
		return T.checkRectCollide(x, y, w, h, xtt, ytt, wt, ht);
	}
	//重点是对事件的处理 
	public boolean onTouchEvent(MotionEvent event) {
		boolean isHand = false;

		if (event.getAction() == MotionEvent.ACTION_UP) {
			ux = (int) event.getX();
			uy = (int) event.getY();
			// The touch point is tested as a 2x2 box against the button rectangle; for example, a
			// lift at (10,10) hits a button at (0,0) sized 20x20.
			if (collideWith(ux, uy, 2, 2)) {
				if (butcallback != null) {
					butcallback.CallBack(action, null, null);
				}
				showbit = nor;
				P.debug("up" + butname);
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			dx = (int) event.getX();
			dy = (int) event.getY();
			if (collideWith(dx, dy, 2, 2)) {
				showbit = press;
				P.debug("down" + butname);
			}
		}

		// Checked apart from the up/down chain, so dragging out of the rectangle restores the
		// normal image and dragging back in shows the pressed one again.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {

			mx = (int) event.getX();
			my = (int) event.getY();
			if (collideWith(mx, my, 2, 2)) {
				showbit = press;
				P.debug("move" + butname);
			} else {
				showbit = nor;
			}

		}
		// isHand is never set to true, so this method always returns false.
		return isHand;
	}

	public abstract void drawUi(Canvas canvas, Paint paint,int max, int ylen);
}
