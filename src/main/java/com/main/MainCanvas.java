/*
 * Renders the game on a SurfaceView and manages its pages. surfaceCreated starts one thread
 * running run(), which while isrun is set locks the surface, fills it black, draws the current
 * page and sleeps so each frame takes about sleep milliseconds. changePage builds a page for an ID
 * and loads it on a fresh thread; addViews then makes it current and stacks it in pagevec when
 * issave is set, and backView steps back through that stack. Lifecycle calls from Main switch
 * isdrawing and notify pages implementing the matching interface.
 */
package com.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.data.User;
import com.game.ImagePlay;
import com.main.event.InstallEvent;
import com.main.sys.SysEng;
import com.dorvonix.game.ajdxs.R;
import com.solvaza.AbsAnimation;
import com.solvaza.AbsBasePage;
import com.solvaza.LifeStyle;
import com.solvaza.MainCanvasIF;
import com.solvaza.OnPauseAble;
import com.solvaza.OnRestartAble;
import com.solvaza.OnResumeAble;
import com.util.Const;
import com.util.MusicBi;
import com.util.P;
import com.view.LoadPage;
import com.view.MainGame;

import java.util.Vector;

/**
 * <pre>
 * 父类：<code>SurfaceView</code>
 * 主要职能：主绘制类
 * 在<code>surfaceCreated()<code>中创建并启动绘制线程，
 * 并管理界面的切换与回退。
 * 
 * </pre>
 */
public class MainCanvas extends SurfaceView implements SurfaceHolder.Callback,
        Runnable, LifeStyle, MainCanvasIF
{
    long             adtime        = 0;
    public Main      main          = null;
    public static User user        = new User();
    public static ImagePlay loadlongim = null;
    private int            w;                   //屏幕宽度
    private int            h;                   //屏幕高度
    private Thread         mth           = null; //游戏线程

    /**
     * Target frame period in milliseconds used by run; 20 gives about 50 frames per second when
     * drawing is fast.
     */
    public static long     sleep         = 20L;  //线程频度
    /**
     * Volatile because onDestroy clears it on the UI thread while run reads it on the render
     * thread.
     */
    private volatile boolean isrun       = true; //线程开关
    private SurfaceHolder  mholder       = null; //屏幕控制器
    private AbsBasePage    currentpage   = null; //当前界面
    private AbsBasePage    creatingpage = null; //正在创建的page
    private AbsBasePage    nextpage      = null; //接着要显示的界面
    private AbsBasePage    prepage       = null; //前一个显示界面
    /**
     * Back stack of pages whose issave flag was set when they became current; the last element is
     * the top.
     */
    private Vector<AbsBasePage> pagevec  = new Vector<AbsBasePage>(); //页面缓存集合
    /**
     * Cleared by onPause; while false the render loop keeps iterating and counting but locks no
     * canvas.
     */
    private volatile boolean isdrawing   = true;
    public static final byte STARTCHANGE = 0;
    public static final byte ENDCHANGE   = 1;
    private byte           status        = STARTCHANGE;
    private SysEng         syseng;
    long                   fps           = 0;
    private Paint          mpaint;
    /**
     * While set, onTouchEvent stops passing touches to the current page.
     */
    private AbsAnimation   screenAnim;                   // 屏幕动画

    private Canvas         c;

    /**
     * 构造方法
     * @param con
     * @param attrs
     */
    public MainCanvas(Context con, AttributeSet attrs)
    {
        super(con, attrs);
        Const.con = con;
        mholder = getHolder();
        mpaint = new Paint();
        mpaint.setAntiAlias(true); //启用抗锯齿
        mholder.addCallback(this); //注册 surface 回调
        syseng = SysEng.getInstance(); //  获取事件管理器
        // This constructor runs while Main inflates its layout, so SysEng is started before Main
        // queues its first ChangePageEvent.
        syseng.start();
        
        adtime = System.currentTimeMillis();   
        try
        {
			// A failure is printed and swallowed, leaving loadlongim null.
			loadlongim = new ImagePlay(con, "loadgame/load.an");
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /** 设置  Main，绑定 */
    public void setMain(Main m)
    {
        this.main = m;
    }

    /**
     * 屏幕大小改变时的回调方法，确定绘制数据的宽高<br>
     * 宽度小于 780 时标题宽高设为 48
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        w = width;
        h = height;

        Const.SW = w;
        Const.SH = h;
        // Only narrower screens change the title size; for example a width of 720 sets 48 by 48,
        // while 1080 keeps the previous Const values.
        if (Const.SW < 780)
        {
            Const.titleW = 48;
            Const.titleH = 48;
        }
        P.debug("w=" + w + " h=" + h);
    }

    /**
     * surface 创建完毕时，判断绘制线程是否被创建了
     * 	如果没有被创建则创建并启动
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // Creates the render thread once; a later surfaceCreated reuses it unless onDestroy has
        // reset mth to null.
        if (mth == null)
        {
            mth = new Thread(this);
            mth.start();
        }
    }

    /**
     * 通过handler启动load方法
     * @param title 标题
     * @param con   内容
     * @param time  超时时间
     * @param timeoutStr 超时后传给 StopLoadEvent 的文字
     */
    public void startLoad(String title, String con, long time, String timeoutStr)
    {
        // Requires setMain first. Main only schedules a StopLoadEvent when time is above zero.
        Message msg = new Message();
        msg.what = Main.startload;
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("con", con);
        b.putLong("timeout", time);
        b.putString("timeoutStr", timeoutStr);
        msg.setData(b);
        main.myHandler.sendMessage(msg);
    }

    // 延迟关闭loadd
    public void stopLoad(int s)
    {
        P.debug("dia", "stop load " + main);
        // Waits s milliseconds on Main's handler, then sends stopload so the dialog is dismissed
        // on that handler's thread.
        main.myHandler.postDelayed(new Runnable()
        {
            public void run()
            {
                main.myHandler.sendEmptyMessage(Main.stopload);
            }
        }, s);
    }

    /**
     * Left empty, so the render thread is not stopped here; drawing is halted only by onPause and
     * the loop ended by onDestroy.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {

    }

    /**
     * 游戏的主线程绘制界面
     */
    @Override
    public void run()
    {
        while (isrun)
        {
            Const.count++;
            if (isdrawing)
            {
                try
                {
                    // If this returns null, drawRect throws, the exception is printed and the
                    // finally block skips the unlock.
                    c = mholder.lockCanvas(null);
                    long endtime = 0;
                    long starttime = System.currentTimeMillis();
                    synchronized (mholder)
                    {
                        mpaint.setColor(Color.BLACK);
                        c.drawRect(0, 0, w, h, mpaint);
                        doPaint(c, mpaint);
                    }
                    endtime = System.currentTimeMillis();
                    // With sleep 20, a 30 ms frame sleeps 1 ms and reports 1000/30+1 = 34 fps; a 5
                    // ms frame sleeps 15 ms and reports 1000/20 = 50. Neither division can hit
                    // zero, since this branch needs over 20 ms and the other adds at least 1.
                    if (endtime - starttime > sleep)
                    {
                        Thread.sleep(1);
                        fps = 1000 / (endtime - starttime) + 1;
                    } else
                    {

                        long slp = sleep - (endtime - starttime);
                        if (slp <= 0)
                            slp = 1;
                        Thread.sleep(slp);
                        fps = 1000 / (endtime - starttime + slp);

                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                } finally
                {
                    if (c != null)
                    {
                        mholder.unlockCanvasAndPost(c); // 释放画布进行绘制操作
                    }
                }
            }
        }
    }

    /** 绘制正在显示的界面 */
    public void doPaint(Canvas c, Paint paint)
    {
        if (currentpage != null)
            currentpage.show(c, paint);
    }

    /** 开始屏幕动画 */
    public void startScreenAnim(AbsAnimation anim)
    {
        screenAnim = anim;
    }

    /** 停止屏幕动画 */
    public void stopScreenAnim()
    {
        screenAnim = null;
    }

    /**
     * 监控到硬件键盘按钮时的回调方法，交给当前界面处理
     * @return 为true表示已处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returns true only when the current page reports the key handled; false when there is no
        // page or it declines.
        if (currentpage != null)
        {
            if (currentpage.onKeyDown(keyCode, event))
                return true;
        } else
            return false;

        return false;
    }

    /**
     * 出现2个按钮的时候可以调用的方法
     * @param title 标题
     * @param con   内容
     * @param ok    确认键
     * @param cancel 取消键
     */
    public void showtwobutdia(String title, String con, String ok, String cancel)
    {
        // Uses main as the dialog context, so setMain must have been called; the positive button
        // finishes the activity.
        new AlertDialog.Builder(main)
                .setIcon(R.drawable.icon)
                .setTitle(title)
                .setMessage(con)
                .setPositiveButton(ok, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        main.finish();
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                    }
                }).create().show();

    }
    
    /**
     * 没有屏幕动画时把触摸事件交给当前界面
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        // Main makes this view long-clickable, so super.onTouchEvent returns true and the view
        // keeps getting the rest of each gesture.
        if (currentpage != null && screenAnim == null)
        {
            currentpage.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    } 
    
    
    /**
     * 更改当前界面，在新线程中加载新界面
     * @param pageID  ID编号（1 为游戏主界面，3 为加载界面）
     * @param obj 传给新界面的对象
     */
    @Override
    public synchronized void changePage(int pageID, Object obj)
    {
        // The lock covers only picking and starting the page; loading runs on a separate thread
        // after this returns, so the old page stays on screen until it finishes.
        P.debug("down", "change page." + pageID + " obj." + obj);
        if (pageID < 0)
            return;
        status = STARTCHANGE;
        nextpage = null;
        if (nextpage == null)
            switch (pageID)
            {

            case Const.MainPage:
            	nextpage=new MainGame();
                break;

            case Const.LoadPage:
                nextpage = new LoadPage();
                break;
            }

        if (nextpage != null)
        {
            try
            {
                // Final local so the loading thread keeps this page even if a later call replaces
                // nextpage.
                final AbsBasePage page = nextpage;
                page.pageID = pageID;
                new Thread()
                {
                    public void run()
                    {
                        page.maincanvas = MainCanvas.this;
                        page.setObj(obj);
                        // load runs before addViews, so the page becomes current and visible only
                        // once fully loaded.
                        page.load();
                        addViews(page);
                        status = ENDCHANGE;
                        P.debug("creata page suc =" + page.getClass().getName());
                    };
                }.start();

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在更改当前页面后回调，需要保存的界面放入自有集合中
     * 	@param view 新出现的界面
     */
    private void addViews(AbsBasePage view)
    {
        // A page without issave becomes current but is not stacked, so backView returns to the
        // stack top instead of to it.
        if (view != null)
        {
            if (view.issave)
            {
                pagevec.addElement(view);
            }
            currentpage = view;
            for (int i = 0; i < pagevec.size(); i++)
            {
                AbsBasePage vi = pagevec.elementAt(i);
                P.debug("total " + pagevec.size() + " page." + i + "->"
                        + vi.getClass().getName() + " =" + view.issave);
            }
        }
    }

    /**
     * 返回上一级界面
     */
    public void backView()
    {
        backView(null);
    }

    /**
     * 返回上一级界面，传递数据
     * <p>
     * 如果当前界面没有保存在集合中，则回到集合最后一个界面。
     * </p>
     * <p>
     * 否则移除集合最后一个界面，回到它前面的界面，并把移除的界面设为<code>lastpage</code>
     * </p>
     * @param backobj 上一级界面回退需要传递的数据
     */
    public void backView(Object backobj)
    {
        // An unsaved current page with a non-empty stack goes back to the stack top, leaving the
        // stack unchanged; otherwise, with over one stacked page, the top is popped and the new
        // top becomes current with it as lastpage. Example: stack A,B with unsaved C current
        // returns to B, then to A with lastpage B. The popped page is not cleared.
        if (currentpage != null && !currentpage.issave && pagevec.size() >= 1)
        {
            currentpage = pagevec.elementAt(pagevec.size() - 1);
            currentpage.reload(backobj);
            for (int i = 0; i < pagevec.size(); i++)
            {
                AbsBasePage vi = pagevec.elementAt(i);
                P.debug("back,tota" + pagevec.size() + " pages." + i + "->"
                        + vi.getClass().getName());
            }
            return;
        } else if (pagevec.size() > 1)
        {
            AbsBasePage lastpage = pagevec.elementAt(pagevec.size() - 1); // 要移除的最后一个view

            pagevec.removeElementAt(pagevec.size() - 1); //移除最后一个view

            currentpage = pagevec.elementAt(pagevec.size() - 1);
            currentpage.lastpage = lastpage;
            currentpage.reload(backobj);

        }
        for (int i = 0; i < pagevec.size(); i++)
        {
            AbsBasePage vi = pagevec.elementAt(i);
            P.debug("back,tota" + pagevec.size() + " pages." + i + "->"
                    + vi.getClass().getName());
        }
    }

    public void onCreate(Bundle icicle)
    {
    }

    /**
     * 关闭线程等操作
     */
    public void onDestroy()
    {
        // 通知关闭
        isrun = false;
        // The render loop ends after its current pass; nulling mth lets a later surfaceCreated
        // start a new thread.
        mth = null;
        for (int i = 0; i < pagevec.size(); i++)
        {
            AbsBasePage vi = pagevec.elementAt(i);
            vi.clear();
        }
        if (currentpage != null)
        {
            currentpage.clear();
        }
        pagevec.removeAllElements();
    }

    public void onPause()
    {
        isdrawing = false;
        // Pages opt in to lifecycle notices by implementing OnPauseAble, OnRestartAble or
        // OnResumeAble.
        if (currentpage != null && currentpage instanceof OnPauseAble)
            ((OnPauseAble) currentpage).onPause();
    }

    public void onRestart()
    {
        isdrawing = true;
        if (currentpage != null && currentpage instanceof OnRestartAble)
            ((OnRestartAble) currentpage).onRestart();
        // Music setting refreshed from MusicBi on both restart and resume; only restart also
        // queues an InstallEvent.
        Const.myMusicB = MusicBi.getMusicBi();
        SysEng.getInstance().addEvent(new InstallEvent(this));
    }

    public void onResume()
    {
        isdrawing = true;
        if (currentpage != null && currentpage instanceof OnResumeAble)
            ((OnResumeAble) currentpage).onResume();
        Const.myMusicB = MusicBi.getMusicBi();
        
    }

    public void onSaveInstanceState(Bundle outState)
    {
    }

    public void onStart()
    {
    }

    public void onStop()
    {
    }
}
