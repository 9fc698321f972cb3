/*
 * Holds a list of AbsUi widgets that share one callback. It draws them in a row (DW), in a column
 * (DH) or at their own positions (POS), and forwards each touch event to all of them.
 */
package com.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.solvaza.AbsUi;
import com.solvaza.ButCallBack;

import java.util.Vector;

public class UiManager {

	public Vector<AbsUi> uivec = new Vector<AbsUi>();
	
	int offsetw=4,offseth=4;
	public static final int DW=0;
	public static final int DH=1;
	public static final int POS=2;
	int DrawType=DW; 
	public int idx=0;
	public int mx,my,ux,uy,dx,dy;
	public void setOffset(int w,int h){
		offsetw=w;
		offseth=h;
	}
	public UiManager(Context con,ButCallBack callback,int type) {
		this.callback=callback;
		DrawType=type;
	}
	/**
	 * Replaces the callback on the manager and on every widget already added; AddUi gives the new
	 * one to later widgets.
	 */
	public void setCallback(ButCallBack callback){
		this.callback=callback;
		for(int i=0;i<uivec.size();i++){
			AbsUi ui=uivec.elementAt(i);
			ui.setCallBack(callback);
		}
	}

	ButCallBack callback;

	/**
	 * Adding the same widget again is ignored. idx only grows, so numbers of removed widgets are
	 * not reused.
	 */
	public void AddUi(AbsUi ui){
		if(uivec.contains(ui))
			return;
		ui.setCallBack(callback);
		ui.idx=idx;
		uivec.add(ui);
		idx++;
	}
	int size;
	public void drawUi(Canvas c,Paint p,int x,int y){
		int size = uivec.size();
		for(int i=0;i<size;i++){
			AbsUi ui=uivec.elementAt(i);
			if(DrawType==DW){
				ui.drawUi(c, p, x, y);
				// Each widget starts where the previous one ended plus the gap. With offsetw 4,
				// widgets 40 wide sit at x, x+44 and x+88.
				x+=ui.getW()+offsetw;
			}else if(DrawType==DH){
				ui.drawUi(c, p, x, y);
				y+=ui.getH()+offseth;
			}else if(DrawType==POS){
				ui.drawUi(c, p, ui.getX(), ui.getY());
			}
			
		}
	}

	public void removeObj(AbsUi absui) {
		uivec.remove(absui);
		size =uivec.size();
	}
	
	public boolean onTouchEvent(MotionEvent event ) {
		size =uivec.size();
		for(int i=0;i<size;i++){
			AbsUi ui=uivec.elementAt(i);
			ui.onTouchEvent(event);
		}
		// Returns false even after delivering the event, so the caller cannot tell from it whether
		// any widget handled the touch.
		return false;
	}
}
