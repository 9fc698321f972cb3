/*
 * Helpers the tests share: each wait polls a condition while draining the Robolectric main looper
 * and sleeping 10 ms, since the game's own threads and SysEng's queue run in real time, and the
 * current page is read through reflection on MainCanvas's currentpage field.
 */
package com.main;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.main.sys.SysEng;
import com.solvaza.AbsBaseEvent;
import com.solvaza.AbsBasePage;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The host's part, as Android would do it: starts Main, runs its main looper while the game's own
 * threads work, draws frames as MainCanvas's drawing thread does, and delivers touches.
 */
public class Host {
	/** An event that holds SysEng's queue until released. */
	public static class Hold extends AbsBaseEvent {
		/**
		 * Counted down once by the test; until then ok blocks SysEng's worker, so nothing queued
		 * after it runs.
		 */
		public final CountDownLatch latch = new CountDownLatch(1);

		public void ok() {
			try {
				latch.await();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Waits until SysEng has run what was queued before. */
	public static void drain() throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		SysEng.getInstance().addEvent(new AbsBaseEvent() {
			public void ok() {
				done.countDown();
			}
		});
		// Fails after 10 seconds, for instance while a Hold still blocks the queue.
		if (!done.await(10, TimeUnit.SECONDS))
			throw new AssertionError("SysEng ran nothing");
	}

	public static Main start() {
		// setup drives the activity through creation to a resumed, visible state before the game
		// page is awaited.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		waitForPage(main, com.view.MainGame.class);
		return main;
	}

	public static AbsBasePage page(Main main) {
		return ReflectionHelpers.getField(main.canvas, "currentpage");
	}

	/** Idles the main looper while the game's threads work, until the condition holds. */
	public static void until(String what, BooleanSupplier condition) {
		// Twenty seconds of wall-clock time, checked before each idle step.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("never " + what);
			idle();
		}
	}

	/** Idles the main looper until the page is current, then lets its nine cards turn. */
	public static void waitForPage(Main main, Class<?> pageclass) {
		until(pageclass.getSimpleName(), () -> pageclass.isInstance(page(main)));
		// Advances the looper's clock 600 ms so delayed posts, such as those turning the cards,
		// can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// Other pages pass at once; only the game page must have set showuim.
		until("turned", () -> !(page(main) instanceof com.view.MainGame)
				|| ReflectionHelpers.<Boolean>getField(page(main), "showuim"));
		draw(main);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** One frame of the drawing thread. */
	public static Bitmap draw(Main main) {
		// 800x480 matches the design size that T scales from.
		Bitmap bm = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		main.canvas.doPaint(new Canvas(bm), new Paint());
		return bm;
	}

	/** A tap at x, y through Main, then a frame. */
	public static void tap(Main main, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// Down and up at the same point, 50 ms apart, so the game receives a complete press and
		// release.
		main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Lets handlers posted by the touch run before the frame is drawn.
		idle();
		draw(main);
	}
}
