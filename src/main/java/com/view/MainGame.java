/*
 * Runs a mind-reading card trick as a state machine on type. load loads 14 card bitmaps and three
 * button groups, and loadpk deals 9 distinct cards that a background thread flips face up.
 * Pressing "next" splits the deal into rows pk1–pk3, each asked about in turn. A yes makes
 * process_yes regroup so that position 0 of each group pk2_1..pk2_3 holds one card of the chosen
 * row, and a second yes then names curpk2[0]. show and onTouchEvent dispatch on type; ask and ask2
 * store the group they draw in curpk/curpk2, which the button callback reads.
 */
package com.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.data.DialogData;
import com.main.MainCanvas;
import com.main.event.InstallEvent;
import com.main.sys.SysEng;
import com.dorvonix.game.ajdxs.R;
import com.solvaza.AbsBaseEvent;
import com.solvaza.AbsBasePage;
import com.solvaza.ButCallBack;
import com.util.Const;
import com.util.P;
import com.util.T;
import com.view.ui.RDialog;
import com.view.ui.RgbButton;
import com.view.ui.UiManager;

import java.util.Vector;

public class MainGame extends AbsBasePage {
	Bitmap bg;
	Card[] pk = new Card[14];
	Vector<Card> vc = new Vector<Card>();
	Vector<Card> drawvc = new Vector<Card>();

	int zhiwx, zhiwy;
	UiManager uim;
	RgbButton next;
	Bitmap butdown, butup;
	boolean showuim = false;// 是否显示uim按钮
	boolean showuim2 = false;
	ButCallBack callback = new ButCallBack() {
		public void CallBack(String arg0, Object arg1, Object arg2) {
			P.debug("action but=" + arg0 + " times="
					+ (System.currentTimeMillis() - butclicktime));
			// Presses less than 200 ms after the last accepted one are ignored.
			if ((System.currentTimeMillis() - butclicktime) >= 200) 
			{
				butclicktime = System.currentTimeMillis();
				if (arg0.equals("next")) 
				{
					// Cards 0–2 of the deal form pk1, 3–5 form pk2 and 6–8 form pk3.
					for (int i = 0; i < drawvc.size(); i++) {
						if (i >= 0 && i < 3) {
							pk1[i] = drawvc.elementAt(i);
						} else if (i >= 3 && i < 6) {
							pk2[i - 3] = drawvc.elementAt(i);
						} else {
							pk3[i - 6] = drawvc.elementAt(i);
						}
					}
					type = ASK1;
				}else if(arg0.equals("yes"))
				{//记录当前的按钮 并切换到同类第二页
					P.debug("game", "type="+type);
					if(type>=FIRST&&type<=ASK3)
					{
						process_yes();
					}else
					{//游戏结束，提示玩家
						type=RESULT;
						// Only the chosen first-round card sits at position 0 of each second-round
						// group, so position 0 of the group answered yes is the card.
						resultqp=curpk2[0];
						P.debug("game", "你冥想的是："+curpk2[0].idx);
					}
					
				}else if(arg0.equals("no"))
				{
					P.debug("game", "typeno="+type);
					if(type==ASK2)
					{//前两组都没有时 必在第三组 直接切换到第二页
						// type is set before process_yes because its switch reads type to pick
						// which rows fill the other slots.
						type=ASK3;
						curpk=pk3;
						process_yes();//处理第二页
					}else if(type==ASK2_2)
					{//游戏已经结束 并计算最终结果
						// A no to both pk2_1 and pk2_2 leaves pk2_3, so its position-0 card is the
						// answer.
						curpk2=pk2_3;
						type=RESULT;
						resultqp=curpk2[0];
						P.debug("game", "你冥想的是!："+curpk2[0].idx);
					}else
					{
						// Moves on to the next group of the same round, for example ASK1 to ASK2
						// or ASK2_1 to ASK2_2.
						type++;
					}
				}else if(arg0.equals("agin"))
				{
					loadpk();
					type=FIRST;
				}
			}
		}
	};

	class Card {
		/**
		 * 1-based position in pkid, from 1 to 14.
		 */
		public int idx;

		public int resid;

		public Bitmap bm;

		public boolean mark = false;// 是否已被使用
	}

	long butclicktime;

	int[] pkid = { R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4,
			R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8,
			R.drawable.p9, R.drawable.p10, R.drawable.p11, R.drawable.p12,
			R.drawable.p13, R.drawable.p14
	// 14个
	};
	Bitmap pbg;// 牌背面图片

	public void load() {
		try {
			bg = T.getBitmap(maincanvas.main, R.drawable.gamebg);
			for (int i = 0; i < pkid.length; i++) {
				Bitmap bm = T.getBitmap(maincanvas.main, pkid[i]);
				Card qp = new Card();
				// pk[i] pairs with pkid[i], and loadpk later relies on every pk slot being filled
				// here.
				qp.idx = (i + 1);
				qp.resid = pkid[i];
				qp.bm = bm;
				pk[i] = qp;
			}
			pbg = T.getBitmap(maincanvas.main, R.drawable.pbg);// 待抽的牌显示

			butdown = T.getBitmap(maincanvas.main, R.drawable.butdown);
			butup = T.getBitmap(maincanvas.main, R.drawable.butup);
			uim = new UiManager(maincanvas.getContext(), callback, UiManager.DH);
			next = new RgbButton(maincanvas.getContext(), "冥想完毕", 26, "next",
					butdown, butup, true);
			uim.AddUi(next);
			uim2 = new UiManager(maincanvas.getContext(), callback, UiManager.DH);//观察结果窗口
			uim2.setOffset(40, 20);
			yes = new RgbButton(maincanvas.getContext(), "有我想的", 26, "yes",
					butdown, butup, true);
			no = new RgbButton(maincanvas.getContext(), "没有我想的", 26, "no",
					butdown, butup, true);

			uim2.AddUi(yes);
			uim2.AddUi(no);
			
			uim3 = new UiManager(maincanvas.getContext(), callback, UiManager.DH);//游戏重玩
			agin= new RgbButton(maincanvas.getContext(), "再玩一次", 26, "agin", butdown,
					butup, true);
			uim3.AddUi(agin);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		isscroll = true;
		scany = Const.SH / 5;
		
		SysEng.getInstance().addEvent(new InstallEvent(maincanvas));//提示安装

		loadpk();

	}

	private void loadpk() {
		showuim = false;
		drawvc.removeAllElements();
		for (int i = 0; i < pkid.length; i++) {
			pk[i].mark = false;
			vc.add(pk[i]);
		}

		// Each draw removes the card from vc, so the 9 dealt cards are distinct. vc is emptied
		// afterwards so the next deal starts again from all 14.
		int idx = T.getRand(0, vc.size());// 随机取出9张
		while (drawvc.size() < 9) {
			drawvc.add(vc.remove(idx));
			idx = T.getRand(0, vc.size());
		}
		vc.removeAllElements();
		
		for(int i=0;i<bkshow.length;i++)
		{
			bkshow[i]=false;
		}
		
		// After 600 ms one card flips every 220 ms, about 2 s for all 9, on a thread of its own so
		// that the UI thread is not held; the next button stays hidden until all are face up.
		final Runnable flip = new Runnable() {
			public void run() {
				// 依次翻开9张牌，被中断时重试同一张
				int i=0;
				while(i<9)
				{
					try {
						Thread.sleep(220);
						// a new deal has stopped this flip
						if (flipping != this) return;
						bkshow[i]=true;
						i++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
				}
				showuim = true;
			}
		};
		// Setting flipping to the new Runnable makes any earlier flip thread return at its next
		// check instead of writing into the reset bkshow.
		flipping = flip;
		// The 600 ms delay runs on the main handler, and the flip itself then runs on a new
		// thread.
		maincanvas.main.myHandler.postDelayed(new Runnable() {
			public void run() {
				new Thread(flip).start();
			}
		}, 600);
		
	}
	/**
	 * volatile so that a flip thread sees the replacement written by loadpk.
	 */
	volatile Runnable flipping;

	@Override
	public void reload(Object oo) {
		super.reload(oo);
		dupy=0;
		ddowny=0;
		isscroll=true;
		scan = false;
	}
	
	UiManager uim3;//游戏结束调用的
	RgbButton yes, no,agin;

	UiManager uim2;

	/**
	 * 处理准备开始观察的进程
	 */
	private void process_yes() {
		// Marks the whole group the player answered yes to.
		for (int i = 0; i < curpk.length; i++) {
			Card qb = curpk[i];
			qb.mark = true;//置为已选中
		}
		// Each new group gets one card of the chosen group at position 0.
		pk2_1[0]=curpk[0];
		pk2_2[0]=curpk[1];
		pk2_3[0]=curpk[2];
		// Slots 1 and 2 take the same column from the two rows not chosen; for example, at ASK2
		// they come from pk1 and pk3.
		switch(type)//根据当前玩家选中的按钮  调整移动之后的值
		{
		case ASK1:
			pk2_1[1]=pk2[0];
			pk2_2[1]=pk2[1];
			pk2_3[1]=pk2[2];
			
			pk2_1[2]=pk3[0];
			pk2_2[2]=pk3[1];
			pk2_3[2]=pk3[2];
			
			break;
		case ASK2:
			pk2_1[1]=pk1[0];
			pk2_2[1]=pk1[1];
			pk2_3[1]=pk1[2];
			
			pk2_1[2]=pk3[0];
			pk2_2[2]=pk3[1];
			pk2_3[2]=pk3[2];
			break;
		case ASK3:
			pk2_1[1]=pk1[0];
			pk2_2[1]=pk1[1];
			pk2_3[1]=pk1[2];
			
			pk2_1[2]=pk2[0];
			pk2_2[2]=pk2[1];
			pk2_3[2]=pk2[2];
			break;
		}
		type=ASK2_1;
	}
	
	Card resultqp;
	Card[] pk1 = new Card[3];
	Card[] pk2 = new Card[3];
	Card[] pk3 = new Card[3];
	Card[] curpk;
	

	Card[] pk2_1 = new Card[3];
	Card[] pk2_2 = new Card[3];
	Card[] pk2_3 = new Card[3];
	Card[] curpk2;
	
	/**
	 * Values must stay in this order: the callback tests FIRST..ASK3 as a range and uses type++ to
	 * step between groups.
	 */
	public static final int FIRST=0;
	public static final int ASK1=1;
	public static final int ASK2=2;
	public static final int ASK3=3;
	
	public static final int ASK2_1=4;
	public static final int ASK2_2=5;
	public static final int ASK2_3=6;
	
	public static final int RESULT=7;

	int type = FIRST;// 当前冥想的步骤
	/**
	 * 按当前步骤绘制
	 */
	@Override
	public void show(Canvas c, Paint p) {
		super.show(c, p);
		c.drawBitmap(bg, 0, 0, p);
		switch (type) {
		case FIRST://第一步 所有的扑克都反的
			drawFirst(c, p);
			break;
		case ASK1:
			ask(c,p,pk1);
			break;
		case ASK2:
			ask(c,p,pk2);
			break;
		case ASK3:
			ask(c,p,pk3);
			break;
		case ASK2_1:
			ask2(c,p,pk2_1);
			break;
		case ASK2_2:
			ask2(c,p,pk2_2);
			break;
		case ASK2_3:
			ask2(c,p,pk2_3);
			break;
		case RESULT:
			drawresult(c,p);
			break;
		}
	}
	private void drawresult(Canvas c,Paint p)
	{
		if(resultqp!=null)
		{
			p.setColor(Color.WHITE);
			p.setTextSize(T.getcfsize(24));
			c.drawText("如果你没有欺骗众神，"+"你冥想的是：",T.getCX(210), T.getCY(60), p);
			// Centres the card: with SW 800 and a 100 px bitmap, x = 700>>1 = 350.
			c.drawBitmap(resultqp.bm, ((Const.SW-resultqp.bm.getWidth()))>>1, T.getCY(100), p);
			uim3.drawUi(c, p, (Const.SW-butdown.getWidth()>>1), Const.SH - butdown.getHeight()-40);
		}else
		{
			p.setColor(Color.WHITE);
			p.setTextSize(T.getcfsize(24));
			c.drawText("你欺骗了埃及众神会受到惩罚的！",T.getCX(210), T.getCY(60), p);
			c.drawBitmap(pbg, ((Const.SW-resultqp.bm.getWidth()))>>1, T.getCY(100), p);
			uim3.drawUi(c, p, (Const.SW-butdown.getWidth()>>1), Const.SH - butdown.getHeight()-40);
		}
	}
	private void ask(Canvas c,Paint p,Card[] pk)//选择的询问
	{
		p.setColor(Color.WHITE);
		p.setTextSize(T.getcfsize(24));
		c.drawText("如下3张有你所冥想的牌吗？(在众神面前请讲真话)",T.getCX(210), T.getCY(60), p);
	
		//展示背面
		
		c.drawBitmap(pbg, T.getCX(20)+(pbg.getWidth()+T.getCX(12))*0, T.getCY(100), p);
		c.drawBitmap(pbg, T.getCX(20)+(pbg.getWidth()+T.getCX(12))*1, T.getCY(100), p);
		
		c.drawBitmap(pbg, T.getCX(20)+(pbg.getWidth()+T.getCX(12))*5, T.getCY(100), p);
		for (int i = 0; i < 3; i++) {

			Card qb = pk[i];
	
			c.drawBitmap(qb.bm, T.getCX(20)+(i+2)*(qb.bm.getWidth()+T.getCX(12)), T.getCY(100),
					p);
		}
		// Records the group shown so that a yes or no press acts on the group last drawn.
		curpk=pk;

		uim2.drawUi(c, p, Const.SW - T.getCX(100) - butdown.getWidth(),
				( Const.SH - 30 - butdown.getHeight()*2 ));
	}
	private void ask2(Canvas c,Paint p ,Card[] pk)
	{
		p.setColor(Color.WHITE);
		p.setTextSize(T.getcfsize(24));
		
		c.drawBitmap(pbg, T.getCX(20)+(pbg.getWidth()+T.getCX(12))*0, T.getCY(100), p);
		c.drawBitmap(pbg, T.getCX(20)+(pbg.getWidth()+T.getCX(12))*1, T.getCY(100), p);
		
		c.drawBitmap(pbg, T.getCX(20)+(pbg.getWidth()+T.getCX(12))*5, T.getCY(100), p);
		c.drawText("如下3张有你所冥想的牌吗？!(在众神面前请讲真话)",T.getCX(210), T.getCY(60), p);
		for (int i = 0; i < 3; i++) {

			Card qb = pk[i];
	
			c.drawBitmap(qb.bm, T.getCX(20)+(i+2)*(qb.bm.getWidth()+T.getCX(12)), T.getCY(100),
					p);
		}
		// Same as in ask, but for the second round; a final yes reads curpk2[0].
		curpk2=pk;
		uim2.drawUi(c, p, Const.SW - T.getCX(100) - butdown.getWidth(),
				( Const.SH - 30 - butdown.getHeight()*2 ));
	}
	boolean[] bkshow=new boolean[9];
	/**
	 * 第一步的步骤  显示9张牌（第一行6张，第二行3张）
	 */
	private void drawFirst(Canvas c, Paint p) {
		p.setColor(Color.WHITE);
		p.setTextSize(T.getcfsize(24));
		c.drawText("请冥想下面的其中一张牌！（内心只能想一张）",T.getCX(210), T.getCY(60), p);
		for (int i = 0; i < drawvc.size(); i++) {

			Card qb = drawvc.elementAt(i);
			if (i < 6) {
				// Row one holds cards 0–5. Row two holds cards 6–8 one card height plus 24 px
				// lower; both rows take their y from T.getCX.
				c.drawBitmap(qb.bm, T.getCX(20)+i*(qb.bm.getWidth()+T.getCX(12)), T.getCX(100),
						p);
				if(!bkshow[i])
				{
					// The back covers the face until the flip thread sets bkshow[i].
					c.drawBitmap(pbg,T.getCX(20)+i*(qb.bm.getWidth()+T.getCX(12)), T.getCX(100), p);
				}
			} else {
				c.drawBitmap(qb.bm, 
						T.getCX(20)+(i - 6) * (qb.bm.getWidth()+T.getCX(12)),
						T.getCX(100) + (qb.bm.getHeight()) + 24, p);
				if(!bkshow[i])
				{
					
					c.drawBitmap(
							pbg,T.getCX(20)
							+ (i - 6) * (qb.bm.getWidth()+T.getCX(12)),
							T.getCX(100) + (qb.bm.getHeight()) + 24,
							p);

				}
			}
		}

		// showuim becomes true only after all 9 cards are flipped, so "next" cannot be pressed
		// earlier.
		if (showuim) {
			uim.drawUi(c, p, Const.SW - T.getCX(100) - butdown.getWidth(),
					( Const.SH - 30 - butdown.getHeight()));
		}

	}

	@Override
	public void clear() {
	}
	int ddowny;
	int dupy;
	boolean isscroll = true;// 是否可以移动

	boolean scan = false;// true 为拖动状态
	boolean updownscan = true;// 是否处于上下拖动状态
	boolean downupscan = false; // 是否处于下拖动拖动状态
	long downtime = 0;
	long actiondown=0;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		P.debug("game", "--aciton-" + ev.getAction());
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (type) {
		case FIRST:
			// Touches reach only the button group that matches the current step, and it always
			// returns false.
			if(showuim)uim.onTouchEvent(ev);
			break;
		case ASK1:
		case ASK2:
		case ASK3:
		case ASK2_1:
		case ASK2_2:
		case ASK2_3:
			uim2.onTouchEvent(ev);
			break;
		case RESULT:
			uim3.onTouchEvent(ev);
			break;
		}

		return false;
	}

	int scany = Const.SH / 5;
	boolean yuce = true;
	int bmidx = 0;

	class exitevent extends AbsBaseEvent {
		MainCanvas main;

		public exitevent(MainCanvas main) {
			this.main = main;
		}

		public void ok() {
			String title="退出";
			String con="退出《古埃及读心术》还是重玩？";
			DialogData dd=new DialogData(title, con, "退出","重玩",new exit(),new again());
			RDialog.showdialog(main, dd);
		}
		class again extends AbsBaseEvent
		{

			public void ok() {
				// Replaying re-deals 9 new cards and returns to the first step, as the "agin"
				// button does.
				loadpk();
				type = FIRST;
			}
			
		}
		class exit extends AbsBaseEvent
		{

			public void ok() {
				// Closes the game by calling finish on the owning main object.
				exitevent.this.main.main.finish();
				
			}
			
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back opens the exit-or-replay dialog directly rather than queuing it through SysEng.
			new exitevent(maincanvas).ok();
			
		}
		return false;
	}

}
