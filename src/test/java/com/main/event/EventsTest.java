/*
 * Checks what events queued on the SysEng singleton do to a running Main. Each test adds an event
 * built on the game view, then calls Host.drain and Host.idle before reading the outcome through
 * Robolectric shadows: the latest dialog, the latest toast, the next started activity, or a stored
 * preference. The two shop tests serve XML, or nothing, from a JDK HttpServer on a free local port
 * and collect what reaches a GCallBack. Main and its canvas come fresh from Host.start before
 * every test.
 */
package com.main.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvonix.game.ajdxs.R;
import com.game.struct.GCallBack;
import com.main.Host;
import com.main.Main;
import com.main.MainCanvas;
import com.main.sys.SysEng;
import com.solvaza.AbsBasePage;
import com.sun.net.httpserver.HttpServer;
import com.util.Set;
import com.view.MainGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The events that pages queue on SysEng: exit, new version, music shop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventsTest {
	Main main;
	MainCanvas canvas;

	@Before
	public void start() {
		main = Host.start();
		canvas = main.findViewById(R.id.gameview);
	}

	/**
	 * Works only for toasts whose custom view holds a TextView with id toasttxt; the text is read
	 * from there, not from the toast itself.
	 */
	static String text(Toast toast) {
		return ((TextView) toast.getView().findViewById(R.id.toasttxt)).getText().toString();
	}

	/**
	 * ShadowDialog is reset first so that getLatestDialog can only return the dialog this exit
	 * event opened, not one left from an earlier call in the same test.
	 */
	Dialog exitDialog() throws InterruptedException {
		ShadowDialog.reset();
		SysEng.getInstance().addEvent(new ExitEvent(canvas));
		Host.drain();
		Host.idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("退出", ((TextView) dialog.findViewById(R.id.diatitle)).getText().toString());
		assertTrue(((TextView) dialog.findViewById(R.id.diacon)).getText().toString()
				.startsWith("确认退出"));
		return dialog;
	}

	@Test
	public void exitEventCancelOnlyClosesAndOkFinishes() throws InterruptedException {
		Dialog dialog = exitDialog();
		Button cancel = dialog.findViewById(R.id.no);
		assertEquals("取消", cancel.getText().toString());
		cancel.performClick();
		Host.drain();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		// A second ExitEvent is needed because cancel closed the first dialog.
		Button ok = exitDialog().findViewById(R.id.yes);
		assertEquals("确定", ok.getText().toString());
		ok.performClick();
		// Finishing is awaited with Host.until rather than asserted right after the click.
		Host.until("finished", main::isFinishing);
	}

	@Test
	public void downNewVersionStoresTheTimeOpensTheUrlAndFinishes() throws InterruptedException {
		// The stored time must fall between this moment and the check, so it was written while the
		// event ran; a missing value reads as the default 0 and fails.
		long before = System.currentTimeMillis();
		SysEng.getInstance().addEvent(new DownNewVersion(canvas, "http://example.org/new.apk"));
		Host.drain();
		Host.idle();
		long stored = Set.getValue(main, "updatatime", 0);
		assertTrue(stored >= before && stored <= System.currentTimeMillis());
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("下载新版本中...", text(toast));
		assertEquals(0xff1b5e20, ((ColorDrawable) toast.getView().getBackground()).getColor());
		// getNextStartedActivity gives the intent Main started, which must view the given URL.
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.org/new.apk", view.getDataString());
		assertTrue(main.isFinishing());
	}

	/** Records each start tag with its attributes. */
	static class Tags implements GCallBack {
		final List<String> tags = new ArrayList<String>();

		/**
		 * con must be a Map or the cast throws; copying it into a TreeMap sorts the keys, so music
		 * with name=雨 and id=1 is recorded as music{id=1, name=雨} whatever order the parser gives.
		 * The body is ignored.
		 */
		public void GCallBack(String tag, Object con, String body) {
			tags.add(tag + new TreeMap<Object, Object>((java.util.Map<?, ?>) con));
		}

		/**
		 * Ignored, so neither the end code nor its message is checked here.
		 */
		public void end(String code, String msg) {
		}
	}

	@Test
	public void shopXmlReachesTheCallback() throws Exception {
		// Port 0 lets the system choose a free port, read back through getAddress when the URL is
		// built.
		HttpServer shop = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The length sent in the headers is the UTF-8 byte count, which is larger than the
		// character count because each Chinese name takes three bytes.
		byte[] xml = "<shop><music name=\"雨\" id=\"1\"/><music name=\"风\" id=\"2\"/></shop>"
				.getBytes("UTF-8");
		shop.createContext("/shop.xml", exchange -> {
			exchange.sendResponseHeaders(200, xml.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(xml);
			}
		});
		shop.start();
		Tags tags = new Tags();
		try {
			SysEng.getInstance().addEvent(new GetShopxmlEvent(canvas, tags,
					"http://127.0.0.1:" + shop.getAddress().getPort() + "/shop.xml"));
			Host.drain();
		} finally {
			// The server is stopped in finally, with no delay, even when the event or Host.drain
			// throws.
			shop.stop(0);
		}
		// Tags are recorded in document order; shop has no attributes, so it shows as shop{}.
		assertEquals("[shop{}, music{id=1, name=雨}, music{id=2, name=风}]", tags.tags.toString());
	}

	@Test
	public void shopFailureTellsAndGoesBack() throws Exception {
		// The first page is remembered and a second one opened, so that going back after the
		// failure can be seen.
		AbsBasePage first = Host.page(main);
		canvas.changePage(1, null);
		Host.until("second game page", () -> Host.page(main) != first);
		// No context is created, so every request is answered with 404 and the shop cannot be
		// read.
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.start();
		try {
			SysEng.getInstance().addEvent(new GetShopxmlEvent(canvas, new Tags(),
					"http://127.0.0.1:" + empty.getAddress().getPort() + "/shop.xml"));
			Host.drain();
		} finally {
			empty.stop(0);
		}
		Host.idle();
		assertEquals("解析音乐商店失败！", text(ShadowToast.getLatestToast()));
		// Right after the toast the second page is still shown; the return to the first is
		// awaited, so it comes later.
		assertTrue(Host.page(main) != first);
		Host.until("back", () -> Host.page(main) == first);
	}
}
