/*
 * Starts a full Main for each test and, through Host's polling of the main looper, checks toasts,
 * the loading dialog and its timeout, ad visibility, exit dialogs, lifecycle reading of the music
 * volume, and the page stack, including races with SysEng's queue.
 */
package com.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvonix.game.ajdxs.R;
import com.main.sys.SysEng;
import com.solvaza.AbsBasePage;
import com.util.Const;
import com.view.LoadPage;
import com.view.MainGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * What Main and MainCanvas offer to the pages and events.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainCanvasTest {
	ActivityController<Main> controller;
	Main main;
	MainCanvas canvas;

	@Before
	public void start() {
		// Keeping the controller lets the lifecycle test drive pause, stop, restart and destroy on
		// this same activity.
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		canvas = main.canvas;
		Host.waitForPage(main, MainGame.class);
	}

	/** The latest toast's text and its background, which tells the three layouts apart. */
	static void assertToast(String text, int background, int duration) {
		Toast toast = ShadowToast.getLatestToast();
		assertEquals(text, ((TextView) toast.getView().findViewById(R.id.toasttxt)).getText());
		// Each toast kind sets a different solid background color, read back from the view's
		// ColorDrawable.
		assertEquals(background, ((ColorDrawable) toast.getView().getBackground()).getColor());
		assertEquals(duration, toast.getDuration());
	}

	@Test
	public void toastsShowTheirLayoutTextAndDuration() {
		main.showToast("一");
		Host.idle();
		// Plain showToast's duration is 1, which equals Toast.LENGTH_LONG; the other two take the
		// milliseconds given.
		assertToast("一", 0xff333333, 1);
		main.showToast_fail("二", 4000);
		Host.idle();
		assertToast("二", 0xff8b0000, 4000);
		main.showToast_suc("三", 6000);
		Host.idle();
		assertToast("三", 0xff1b5e20, 6000);
	}

	static Dialog loading(String con) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(con, ((TextView) dialog.findViewById(R.id.loadtxt1)).getText().toString());
		// Not cancelable, so back cannot dismiss the loading dialog.
		assertFalse(shadowOf(dialog).isCancelable());
		return dialog;
	}

	@Test
	public void loadingWithATimeoutClosesAndTellsWhy() {
		// A 300 ms timeout: when it passes, the dialog closes and the last argument is toasted.
		canvas.startLoad("", "载入中", 300, "超时了");
		Host.idle();
		Dialog dialog = loading("载入中");
		Host.until("closed", () -> !dialog.isShowing());
		Host.until("told", () -> ShadowToast.getLatestToast() != null);
		assertToast("超时了", 0xff333333, 1);
	}

	@Test
	public void loadingWithoutATimeoutStaysUntilStopLoad() throws InterruptedException {
		canvas.startLoad("", "请稍候", 0, "");
		Host.idle();
		// Well past the 300 ms used above, showing that a timeout of 0 never fires.
		Thread.sleep(400);
		Host.idle();
		Dialog dialog = loading("请稍候");
		canvas.stopLoad(100);
		// stopLoad(100) closes the dialog once 100 ms of looper time has passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(dialog.isShowing());
		// A second stop on an already closed dialog is accepted without error.
		canvas.stopLoad(0);
		Host.idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void adMessagesHideAndShowTheAdView() {
		View ad = main.findViewById(R.id.admogo_layout);
		// The messages go through Main's handler, so they take effect only after the looper runs.
		main.myHandler.sendEmptyMessage(Main.hideAd);
		Host.idle();
		assertEquals(View.GONE, ad.getVisibility());
		main.myHandler.sendEmptyMessage(Main.showAd);
		Host.idle();
		assertEquals(View.VISIBLE, ad.getVisibility());
	}

	static void click(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		Host.idle();
		assertFalse(dialog.isShowing());
	}

	/** The dialog that show() opens: its negative button only closes, its positive finishes. */
	static void twoButtons(Main owner, Runnable show) {
		show.run();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(owner.isFinishing());
		show.run();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(owner.isFinishing());
	}

	@Test
	public void twoButtonDialogsFinishOnlyOnOk() {
		twoButtons(main, () -> main.showtwobutdia("退出", "确认？", "确定", "取消"));
		// A second Main shows that the canvas version acts on its own activity the same way.
		Main other = Robolectric.buildActivity(Main.class).setup().get();
		twoButtons(other, () -> other.canvas.showtwobutdia("退出", "确认？", "确定", "取消"));
	}

	static void storeMusic(float volume) {
		Const.con.getSharedPreferences("musicbipath.txt", 0).edit().putFloat("musicbi", volume)
				.commit();
	}

	@Test
	public void lifecycleReadsTheMusicVolumeAndDestroyClearsThePages() {
		// 30 is MusicBi's default when nothing is stored.
		assertEquals(30f, Const.myMusicB, 0);
		storeMusic(55);
		// Pause then resume rereads the stored volume.
		controller.pause().resume();
		assertEquals(55f, Const.myMusicB, 0);
		storeMusic(40);
		// The restart path also rereads it.
		controller.pause().stop().restart();
		assertEquals(40f, Const.myMusicB, 0);
		controller.start().resume().pause().stop().destroy();
		// Read by reflection from the canvas kept before destroy.
		assertTrue(((List<?>) ReflectionHelpers.getField(canvas, "pagevec")).isEmpty());
	}

	static boolean reloaded(AbsBasePage page, String obj) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.msg.equals(page.getClass().getName() + " is action reload(" + obj + ")"))
				return true;
		return false;
	}

	/** A thread inside MainGame.load waits for SysEng's queue. */
	static boolean gamePageLoadWaits() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet())
			if (thread.getKey().getState() == Thread.State.BLOCKED)
				for (StackTraceElement frame : thread.getValue())
					if (frame.getClassName().equals(MainGame.class.getName())
							&& frame.getMethodName().equals("load"))
						return true;
		return false;
	}

	@Test
	public void pageStackChangesAndGoesBack() {
		AbsBasePage first = Host.page(main);
		canvas.changePage(2, null);
		// Changing to 2 and then -1 leaves the first page current.
		canvas.changePage(-1, null);
		Host.idle();
		assertSame(first, Host.page(main));

		// A change to no page while the game page still loads leaves that load to finish.
		Object queue = ReflectionHelpers.getField(SysEng.getInstance(), "vec");
		// Holding the monitor of SysEng's vec keeps MainGame.load blocked, so the next change
		// arrives while that load is still under way.
		synchronized (queue) {
			canvas.changePage(1, null);
			Host.until("loading", MainCanvasTest::gamePageLoadWaits);
			canvas.changePage(2, null);
		}
		// Once the lock is released the load completes and a new game page, not first, becomes
		// current.
		Host.until("second game page", () -> Host.page(main) != first);
		AbsBasePage second = Host.page(main);
		// backView returns to first, records second as its lastpage, and logs reload with x.
		canvas.backView("x");
		assertSame(first, Host.page(main));
		assertSame(second, first.lastpage);
		assertTrue(reloaded(first, "x"));

		// With SysEng stalled by the Hold, backView must still work while the load page is
		// current.
		Host.Hold hold = new Host.Hold();
		SysEng.getInstance().addEvent(hold);
		canvas.changePage(3, null);
		Host.until("load page", () -> Host.page(main) instanceof LoadPage);
		canvas.backView("y");
		assertSame(first, Host.page(main));
		assertTrue(reloaded(first, "y"));
		// Releasing the latch frees SysEng's worker for later tests.
		hold.latch.countDown();
	}
}
