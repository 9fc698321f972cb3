/*
 * Runs three schedulers against one shared handler, counts fetches by the log lines they write,
 * and checks timing with real sleeps.
 */
package com.brarelix.android.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad scheduler v: b() fetches once, c() every interval, e() and d() stop. Each fetch runs on
 * v's Timer and logs to the tag "v"; the states go to the handler that v was given.
 */
@RunWith(RobolectricTestRunner.class)
public class AdScheduleTest {
	List<Integer> states = new ArrayList<Integer>();
	Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			states.add(msg.what);
		}
	};

	/**
	 * Each fetch logs no ad service under this tag, so the count of that message is the number of
	 * fetches so far across all instances.
	 */
	static int fetches() {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(v.a))
			if (item.msg.equals("no ad service"))
				n++;
		return n;
	}

	List<Integer> states() {
		// State messages are posted to the main looper, so it is drained before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		return states;
	}

	@Test
	public void fetchesOnceOrEveryIntervalOfAtLeast15SecondsUntilStopped()
			throws InterruptedException {
		v ads = new v(new ADView(RuntimeEnvironment.getApplication()));
		ads.a(handler);
		// An interval of 10 is raised to the 15-second floor, while 20 is kept as given.
		ads.a(10);
		assertEquals(15, ads.a());
		ads.a(20);
		assertEquals(20, ads.a());
		ads.a(15);
		v once = new v(new ADView(RuntimeEnvironment.getApplication()));
		once.a(handler);
		v closed = new v(new ADView(RuntimeEnvironment.getApplication()));
		closed.a(handler);
		// A child view lets the check after e() show that stopping also empties the ad view.
		closed.a_11.addView(new View(RuntimeEnvironment.getApplication()));
		once.b();
		ads.c();
		closed.c();
		// Half a second lets each Timer make its first fetch: one per instance.
		Thread.sleep(500);
		assertEquals(3, fetches());
		closed.e();
		// The three starts report 1 each and closed.e() reports 0.
		assertEquals(List.of(1, 1, 1, 0), states());
		assertEquals(0, closed.a_11.getChildCount());
		// At about 14 seconds the 15-second repeat has not run; by 16 seconds exactly one more
		// fetch, from ads, has.
		Thread.sleep(13500);
		assertEquals(3, fetches());
		Thread.sleep(2000);
		assertEquals(4, fetches());
		ads.d();
		once.d();
		// d() reports 0 for each of the two remaining instances.
		assertEquals(List.of(1, 1, 1, 0, 0, 0), states());
	}
}
