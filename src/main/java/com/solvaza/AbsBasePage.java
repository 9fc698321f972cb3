/*
 * Base for every page. It holds the owning MainCanvas, a page id, a link to the previous page and
 * an object handed over on a page change. Subclasses must supply load, clear and the touch and key
 * handlers. By default reload only logs and show draws nothing.
 */
package com.solvaza;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.main.MainCanvas;
import com.util.P;

/**
 * 所有页面的基类，实现了页面所要实现的方法
 */
public abstract class AbsBasePage {
	public MainCanvas maincanvas;  // 该对象是mainCanvas.java的对象
	/**
	 * Stays -1 until something assigns a real id; none of the page ids in Const is -1.
	 */
	public int pageID = -1;   //当前页的id
	public AbsBasePage lastpage;//上一个页面
	public Object obj = null;
	public boolean issave = true;
	public void setObj(Object obj) {   //想要跳转页面所给的对象
		this.obj = obj;
	}
  public Object getObj(){
	  return obj;
  }
	public void reload(Object pre) {
		P.debug(this.getClass().getName() + " is action reload(" + pre+ ")");
	}

	public abstract void load();

	public void show(Canvas canvas, Paint paint) { }

	public abstract void clear();
	
	public abstract boolean onTouchEvent(MotionEvent event);

	public abstract boolean onKeyDown(int keyCode, KeyEvent event);	
}
