/*
 * Serves a gzipped XML config from a local HttpServer on a free port, points the game at it
 * through the download.url system property, and checks when the prompt appears, what its buttons
 * do, the fallback address, and how play time is totalled. Requests are counted so each test can
 * tell whether, and how often, a fetch happened.
 */
package com.main.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorvonix.game.ajdxs.R;
import com.main.Host;
import com.main.Main;
import com.sun.net.httpserver.HttpServer;
import com.util.Set;
import com.view.MainGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

/**
 * The install prompt against a config server on 127.0.0.1, through the InstallEvent that the game
 * page queues when it loads and that MainCanvas.onRestart queues.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadEventTest {
	static final String URL = "http://example.org/app.apk";
	HttpServer server;
	final AtomicInteger requests = new AtomicInteger();
	byte[] config;
	ActivityController<Main> controller;
	Main main;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, read back for the URL below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/config.db", exchange -> {
			// Counted before answering, so a test can wait on the count and then give the game
			// time to use the reply.
			requests.incrementAndGet();
			exchange.sendResponseHeaders(200, config.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(config);
			}
		});
		server.start();
		System.setProperty("download.url",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/config.db");
	}

	@After
	public void stopServer() {
		// Cleared after each test so an address from one test does not leak into the next.
		System.clearProperty("download.url");
		server.stop(0);
	}

	/** The gzipped config, each element's text in Base64. */
	void serve(String dt, String pn) throws Exception {
		// v is 2 and dt selects the download type; only pn and dt vary between tests.
		String[][] elements = { { "pn", pn }, { "ti", "新游戏" }, { "co", "下载试试？" },
				{ "lc", "下载" }, { "rc", "以后" }, { "url", URL }, { "v", "2" }, { "dt", dt } };
		StringBuilder xml = new StringBuilder("<config>");
		for (String[] e : elements)
			xml.append('<').append(e[0]).append('>')
					.append(Base64.getEncoder().encodeToString(e[1].getBytes("UTF-8")))
					.append("</").append(e[0]).append('>');
		// An empty download element closes the document.
		xml.append("<download></download></config>");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the gzip stream in try-with-resources writes its trailer before the bytes are
		// taken.
		try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
			gz.write(xml.toString().getBytes("UTF-8"));
		}
		config = bytes.toByteArray();
	}

	/** Starts Main with this much stored play time; the game page queues InstallEvent. */
	void start(long playtime) {
		// The stored total must reach 5 minutes, 300000 ms, before any request is made.
		Set.setAdtime(RuntimeEnvironment.getApplication(), playtime);
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		Host.waitForPage(main, MainGame.class);
	}

	/** Waits for the config request number n, then for what it posts to Main. */
	void fetched(final int n) throws InterruptedException {
		Host.until("fetched", () -> requests.get() >= n);
		// Exactly n, so a duplicate fetch fails the test.
		assertEquals(n, requests.get());
		// Half a second for the game's thread to parse the reply and post to Main, then the looper
		// runs what it posted.
		Thread.sleep(500);
		Host.idle();
	}

	Dialog prompt() throws InterruptedException {
		Host.until("prompted", () -> ShadowDialog.getLatestDialog() != null);
		return ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void underTheStoredMinutesNoRequestIsMade() throws Exception {
		serve("0", "com.other.game");
		// 299999 ms is one below the threshold; drain and the sleep give a request time to happen.
		start(5 * 60000 - 1);
		Host.drain();
		Thread.sleep(500);
		assertEquals(0, requests.get());
	}

	@Test
	public void yesOpensTheUrlAndTheSameConfigDoesNotPromptAgain() throws Exception {
		serve("0", "com.other.game");
		start(5 * 60000);
		Dialog dialog = prompt();
		assertEquals("新游戏", text(dialog, R.id.diatitle));
		assertEquals("下载试试？", text(dialog, R.id.diacon));
		assertEquals("以后", text(dialog, R.id.no));
		Button yes = dialog.findViewById(R.id.yes);
		assertEquals("下载", yes.getText().toString());
		yes.performClick();
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(URL, view.getDataString());

		ShadowDialog.reset();
		// Restart queues InstallEvent again; the config is fetched a second time but, being the
		// same, shows no dialog and opens nothing.
		controller.pause().stop().restart().start().resume();
		fetched(2);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void noPutsTheNextPromptOffByThreeMinutes() throws Exception {
		serve("0", "com.other.game");
		start(5 * 60000);
		prompt().findViewById(R.id.no).performClick();
		// The stored minutes move from 5 to 8.
		assertEquals(8, DownloadEvent.getValue(main, "UPDATETIME", 5));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void downloadTypeOneOnWifiAsksBeforeOpeningTheUrl() throws Exception {
		// With Wi-Fi on and dt 1, the prompt still appears and no URL opens before the user
		// answers.
		serve("1", "com.other.game");
		((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
				.setWifiEnabled(true);
		start(5 * 60000);
		assertEquals("新游戏", text(prompt(), R.id.diatitle));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void anUnreachableFirstAddressFallsBackToTheSecond() throws Exception {
		serve("0", "com.other.game");
		System.setProperty("download.url2", System.getProperty("download.url"));
		// Port 1 gives an unreachable first address, so the prompt can only come from
		// download.url2, set to the working server.
		System.setProperty("download.url", "http://127.0.0.1:1/config.db");
		try {
			start(5 * 60000);
			assertEquals("新游戏", text(prompt(), R.id.diatitle));
		} finally {
			// Cleared even on failure so later tests use only download.url.
			System.clearProperty("download.url2");
		}
	}

	@Test
	public void anInstalledPackageIsNotOffered() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.other.game";
		installed.versionName = "1.0";
		// The shadow package manager reports the configured pn as installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		serve("0", "com.other.game");
		start(5 * 60000);
		// The fetch still happens; only the offer is dropped.
		fetched(1);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void onDestroyAddsTheSessionTimeToTheStoredTotal() throws Exception {
		start(60000);
		Thread.sleep(100);
		controller.pause().stop().destroy();
		long total = Set.getAdtime(main);
		// Destroy adds at least the 100 ms slept to the 60000 stored; the upper bound allows for a
		// slow run but not a doubled total.
		assertTrue("stored " + total, total >= 60100 && total < 60000 + 60000);
	}
}
