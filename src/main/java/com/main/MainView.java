/*
 * Draws the game on a plain View: its constructor starts SysEng, queues a change to the load page
 * and starts a thread that requests a redraw every sleep milliseconds, so drawing happens in draw
 * on the UI thread. Pages are built and loaded synchronously in changePage, drawn only once status
 * is ENDCHANGE, and stacked in pagevec when issave is set; backView clears and pops the top page.
 * Lifecycle methods only toggle isdrawing and, on destroy, clear pages.
 */
package com.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.main.event.ChangePageEvent;
import com.main.sys.SysEng;
import com.solvaza.AbsAnimation;
import com.solvaza.AbsBasePage;
import com.solvaza.LifeStyle;
import com.solvaza.MainCanvasIF;
import com.util.Const;
import com.util.P;
import com.view.LoadPage;

import java.util.Vector;

public class MainView extends View implements Runnable, LifeStyle,
		MainCanvasIF {

	public Main activity = null;

	private Thread mth = null;

	/**
	 * Pause in milliseconds between redraw requests; 50 gives about 20 per second.
	 */
	public static int sleep = 50;
	private volatile boolean isrun = true;
	private AbsBasePage currentpage = null;
	private AbsBasePage creatingpage = null;
	private AbsBasePage nextpage = null;
	private AbsBasePage prepage = null;
	private Vector<AbsBasePage> pagevec = new Vector<AbsBasePage>();
	private volatile boolean isdrawing = true;
	private Paint mpaint;
	public static final byte STARTCHANGE = 0;
	public static final byte ENDCHANGE = 1;
	private byte status = STARTCHANGE;

	private SysEng syseng;
	/**
	 * Message 0 asks for a redraw through postInvalidate, which is allowed from any thread.
	 */
	public Handler myHandler = new Handler() { // 创建Handler对象
		@Override
		public void handleMessage(Message msg) // 重写消息处理函数
		{
			switch (msg.what) {
			case 0:
				postInvalidate();
				break;
			default:
				break;

			}
			super.handleMessage(msg);
		}
	};
	long fps = 0;
	long sl = 50;
	/**
	 * Sized from Const.SW and Const.SH when the view is constructed, so those must already be
	 * positive; Bitmap.createBitmap rejects zero sizes.
	 */
	Bitmap screen = Bitmap.createBitmap(Const.SW, Const.SH,
			Bitmap.Config.ARGB_8888);
	Canvas canvas= new Canvas();
	private AbsAnimation screenAnim; // 屏幕动画

	public MainView(Context con, AttributeSet attrs) {
		super(con, attrs);
		canvas.setBitmap(screen);
		Const.con = con;
		mpaint = new Paint();
		mpaint.setAntiAlias(true);
		syseng = SysEng.getInstance();
		syseng.start();
		
		// 3 为加载界面
		syseng.addEvent(new ChangePageEvent(this, Const.LoadPage, null));
		
		mth = new Thread(this);
		mth.start();
		starttime = System.currentTimeMillis();
	}

	@Override
	public void run() {
		while (isrun) {
			try {
				Const.count++;
				if (isdrawing) {
					// dispatchMessage calls handleMessage directly on this background thread
					// rather than queueing it; that works because postInvalidate may be called off
					// the UI thread.
					myHandler.dispatchMessage(myHandler.obtainMessage(0));
					// Sleeps only while drawing is on; when paused the loop keeps going without
					// any pause.
					Thread.sleep(sleep);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	long starttime;
	long endtime;

	public void draw(Canvas c) {
		super.draw(c);

		starttime = System.currentTimeMillis();
		mpaint.setColor(Color.BLACK);
		// Fills the whole view black before the page draws on top.
		c.drawRect(new RectF(0, 0, getWidth(), getHeight()), mpaint);
		doPaint(c, mpaint);

		// Integer division means this fires only when a single draw takes more than 25 seconds. It
		// then sends showtoast_suc to Main.
		if ((System.currentTimeMillis() - starttime) / 1000 > 25) {
			starttime = System.currentTimeMillis();
			activity.myHandler
					.dispatchMessage(activity.myHandler.obtainMessage(Main.showtoast_suc));
		}

		endtime = System.currentTimeMillis();
	}

	/** 绘制正在显示的界面 */
	public void doPaint(Canvas c, Paint paint) {
		// During a change status is STARTCHANGE, so only the black fill and any screen animation
		// appear; the animation is drawn last, over the page.
		if (currentpage != null && status == ENDCHANGE)
			currentpage.show(c, paint);
		if (screenAnim != null) {
			screenAnim.draw(c, paint, 0, 0);
		}

	}

	/** 开始屏幕动画 */
	public void startScreenAnim(AbsAnimation anim) {
		screenAnim = anim;
	}

	/** 停止屏幕动画 */
	public void stopScreenAnim() {
		screenAnim = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (currentpage != null && screenAnim == null) {
			currentpage.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Loads synchronously on the calling thread. Only Const.LoadPage is known, and any other ID
	 * logs a failure and changes nothing.
	 */
	public void changePage(int pageID, Object obj) {
		P.debug("change page." + pageID + " obj." + obj);
		if (pageID < 0)
			return;
		status = STARTCHANGE;
		nextpage = null;
		try {
			if (nextpage == null)
				switch (pageID) {
				case Const.LoadPage:
					nextpage = new LoadPage();
					break;
				}
		} catch (Exception e) {
			e.printStackTrace();
			P.debug("" + e.toString());
		}
		// An unknown ID still sets ENDCHANGE so the previous page is drawn again.
		if (nextpage == null) {
			P.debug("creata page fail =" + pageID);
			status = ENDCHANGE;
		} else {
			try {
				nextpage.setObj(obj);
				nextpage.load();
				addViews(nextpage);
				status = ENDCHANGE;
				P.debug("creata page suc =" + nextpage.getClass().getName());
			} catch (Exception e) {
				e.printStackTrace();
				P.debug("change page e=" + e.toString());
				status = ENDCHANGE;
			}
		}
	}

	private void addViews(AbsBasePage view) {
		// No null check here; changePage only passes a non-null page.
		if (view.issave) {
			pagevec.addElement(view);
		}
		currentpage = view;
		for (int i = 0; i < pagevec.size(); i++) {
			AbsBasePage vi = pagevec.elementAt(i);
			P.debug("total " + pagevec.size() + " page." + i + "->"
					+ vi.getClass().getName());
		}
	}

	/**
	 * Unlike MainCanvas, it pops the stack top whenever more than one page is stacked, clearing it
	 * first, and passes no data back. Example: stack A,B with unsaved C current pops B and shows
	 * A.
	 */
	public void backView() {
		if (pagevec.size() > 1) {
			AbsBasePage lastpage = pagevec.elementAt(pagevec.size() - 1); // 要移除的最后一个view
			lastpage.clear();
			pagevec.removeElementAt(pagevec.size() - 1);// 移除最后一个view
			currentpage = pagevec.elementAt(pagevec.size() - 1);
		}
		for (int i = 0; i < pagevec.size(); i++) {
			AbsBasePage vi = pagevec.elementAt(i);
			P.debug("back,tota" + pagevec.size() + " pages." + i + "->"
					+ vi.getClass().getName());
		}
	}

	public void onCreate(Bundle icicle) {

	}

	/**
	 * Ends the loop after its current pass and clears every stacked page and the current one.
	 */
	public void onDestroy() {
		isrun = false;
		mth = null;
		for (int i = 0; i < pagevec.size(); i++) {
			AbsBasePage vi = pagevec.elementAt(i);
			vi.clear();
		}
		if (currentpage != null) {
			currentpage.clear();
		}
		pagevec.removeAllElements();
	}

	/**
	 * Pages are not notified here, unlike MainCanvas.
	 */
	public void onPause() {
		isdrawing = false;
	}

	public void onRestart() {
		isdrawing = true;

	}

	public void onResume() {
		isdrawing = true;
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onStart() {
	}

	public void onStop() {
	}
}
