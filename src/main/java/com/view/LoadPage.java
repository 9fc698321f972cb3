/*
 * Shows a loading screen while resources are prepared off the calling thread. load asks the main
 * handler to show an ad and starts a thread running init, which loads the background and apple
 * images and then queues an InitResEvent carrying callback. That callback queues the switch to the
 * main page. show draws nothing until apple is set, then draws a looping row of ten apples.
 */
package com.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.main.Main;
import com.main.event.ChangePageEvent;
import com.main.event.InitResEvent;
import com.main.res.Res;
import com.main.sys.SysEng;
import com.dorvonix.game.ajdxs.R;
import com.solvaza.AbsBasePage;
import com.solvaza.XCallBack;
import com.util.Const;
import com.util.T;

public class LoadPage extends AbsBasePage{
	
	Paint lpaint;
	int dsx,dsy;
	int dex,dey;
	int barh=8;//绘制的直线高
	boolean ischange=true;
	Bitmap startbg;
	volatile Bitmap apple;
	int tx=0;
	int loadidx=0;
	long starttime=0;
	/**
	 * 清空资源
	 */
	public void clear()
	{
		apple=null;
		
	}
	XCallBack callback=new XCallBack() {
		public void CallBack() {//加载完毕回调 切换页面
			SysEng.getInstance().addEvent(new ChangePageEvent(maincanvas, Const.MainPage,null));
			
		}
		public void CallBack(int arg0, String arg1) {
			
		}
		public void CallBack(int arg0, int arg1) {
			
		}
	};
	/**
	 * 初始化的方法
	 */
	private void init()
	{//1.加载图片资源 2.提交资源初始化事件
		lpaint=new Paint();
		dsx=0;
		dsy=(Const.SH-barh)/2;
		dex=0;
		dey=(Const.SH-barh)/2;
		startbg=T.getBitmap(maincanvas.main, R.drawable.startbg);
		
		// apple is volatile and is written after startbg, so once show sees it non-null, startbg
		// is already loaded.
		apple=Res.getInstance(maincanvas.getContext()).getresBitmap("loadgame/loadapple.png");
		SysEng.getInstance().addEvent(new InitResEvent(callback,maincanvas));
		
	}
	

	@Override
	public void load() {
		Message message=new Message();
	    message.what=Main.showAd;
	    maincanvas.main.myHandler.sendMessage(message);
		issave=false;
		new Thread()
		{
			public void run()
			{
				init();
			}
		}.start();
	}
	
	XCallBack levelaniend=new XCallBack() {//动画结束的回调
		public void CallBack() {
			maincanvas.stopScreenAnim();
		}
		public void CallBack(int arg0, String arg1) {
			
		}
		public void CallBack(int arg0, int arg1) {
			
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		return false;
	}
	
	@Override
	public void show(Canvas c, Paint p) {
		if(apple!=null)//图片加载完成后绘制
		{
			c.drawBitmap(startbg, 0,0, p);
			p.setAlpha(60);
			for(int i=0;i<10;i++)
			{
				// Apples start at x=40 and are spaced by their width plus 16 px; with a 30 px
				// apple, slot 3 is at 40+3*46=178.
				c.drawBitmap(apple, 40+i*(apple.getWidth()+16),Const.SH-60, p);
			}
			p.setAlpha(255);
			for(int i=0;i<loadidx;i++)
			{
				c.drawBitmap(apple, 40+i*(apple.getWidth()+16),Const.SH-60, p);
			}
			// starttime starts at 0, so the first frame advances at once. After that, loadidx
			// steps every 200 ms through 0..10 and wraps: at 10 all ten apples are opaque, at 0
			// none are.
			if(System.currentTimeMillis()-starttime>=200)
			{
				loadidx++;
				if(loadidx>10)
				{
					loadidx=0;
				}
				starttime=System.currentTimeMillis();
			}
		}
		
	}
	
	
}
