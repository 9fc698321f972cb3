/*
 * Runs a timed ad-fetch cycle for an ADView. The constructor fills an M request object from static
 * values in s. b() schedules task A once, and c() schedules it repeatedly every b_4 seconds. d()
 * and e() cancel both timers, and e() also empties the ADView. Each of these sends message what 1
 * on start or 0 on stop to the handler given through a(Handler). Any exception is caught and its
 * message is kept in field b, which a_4() returns.
 */
package com.brarelix.android.ads;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.Timer;

class v
{
	static final String a = v.class.getSimpleName();
	ImageView a_4;
	L a_5;
	y a_6;
	String b;
	private Handler c;
	int a_7 = 15;
	int b_4 = 15;
	int c_4 = 0;
	boolean a_8 = false;
	int d = 0;
	int e = 4;
	Timer a_9 = new Timer();
	private Timer b_5 = new Timer();
	Handler a_10 = new w(this);
	Handler b_6 = new x(this);
	ADView a_11;
	M a_12;

	public v(ADView adView)
	{
		N.a(a, "construct");
		this.a_11 = adView;
		s.a_7();

		a_12 = new M("2.0", s.f_4, s.e, s.f);
		a_12.e(s.g_4);
		a_12.c(s.h_3);
		a_12.f(s.i);
		a_12.d(s.j);
		a_12.g(s.k);
		a_12.h(s.l);
		a_12.a(s.b_5 ? "1" : "0");
		a_12.b("0");
	}

	final void b(int what)
	{
		N.a(a, "sendToStateHandlerMessage");
		// If no handler has been registered, state changes are dropped without notice.
		if (c != null)
		{
			Message message = new Message();
			message.what = what;
			c.sendMessage(message);
		}
	}

	/**
	 * Cancels and drops the fetch timer; a cancelled java.util.Timer rejects new tasks, which is
	 * why b() and c() build a fresh Timer right after calling this.
	 */
	private void f()
	{
		if (b_5 != null)
		{
			b_5.cancel();
			b_5.purge();
			b_5 = null;
		}
	}

	/**
	 * Nothing shown recreates a_9, so after d() or e() it stays null.
	 */
	final void g()
	{
		if (a_9 != null)
		{
			a_9.cancel();
			a_9.purge();
			a_9 = null;
		}
	}

	public final int a()
	{
		return b_4;
	}

	public final String a_4()
	{
		return b;
	}

	public final void a_5()
	{
		if (a_12 != null)
		{
			a_12.a(s.b_5 ? "1" : "0");
		}
	}

	public final void a(int interval)
	{
		N.a(a, "setDownloadInterval");
		// 下载间隔最少15秒
		if (interval < 15)
		{
			// Clamps to 15 seconds, so a(5) stores 15; b_4 and a_7 change only when the clamped
			// value differs from b_4.
			interval = 15;
		}
		if (this.b_4 != interval)
		{
			this.b_4 = interval;
			a_7 = interval;
		}
	}

	public final void a(Handler handler)
	{
		this.c = handler;
	}

	public final void b()
	{
		N.a(a, "getAdOnce");
		try
		{
			f();
			b_5 = new Timer();
			b_5.schedule(new A(this), 0L);
			b(1);
		}
		catch (Exception e)
		{
			N.b(e);
			b = e.getMessage();
		}
	}

	public final void c()
	{
		N.a(a, "restart");
		try
		{
			f();
			b_5 = new Timer();
			// Runs A at once and then every b_4*1000 ms, so the default 15 gives 15000 ms; a later
			// a(int) takes effect only on the next c().
			b_5.schedule(new A(this), 0L, b_4 * 1000);
			b(1);
			a_8 = false;
		}
		catch (Exception e)
		{
			N.b(e);
			b = e.getMessage();
		}
	}

	public final void d()
	{
		N.a(a, "stop");
		try
		{
			f();
			g();
			a_5 = null;
			System.gc();
			b(0);
			a_8 = true;
		}
		catch (Exception e)
		{
			N.b(e);
			b = e.getMessage();
		}
	}

	public final void e()
	{
		N.a(a, "close");
		try
		{
			f();
			g();
			a_5 = null;
			if (a_11 != null) a_11.b();
			if (a_11 != null) a_11.removeAllViews();
			System.gc();
			b(0);
			a_8 = true;
		}
		catch (Exception e)
		{
			N.b(e);
			b = e.getMessage();
		}
	}
}
