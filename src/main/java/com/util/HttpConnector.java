/*
 * Lazily creates one shared instance, synchronized so concurrent first calls still get one object,
 * and performs blocking GET requests whose whole body is read into memory.
 */
package com.util;

import com.main.MainCanvas;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches text over HTTP; one instance serves the whole program.
 */
public class HttpConnector {
	private static HttpConnector connector = null;

	public static synchronized HttpConnector getInstance(MainCanvas maincanvas) {
		if (connector == null) {
			connector = new HttpConnector();
		}
		return connector;
	}

	/**
	 * The body at url as UTF-8 text. Throws when the request fails or the status is not 200.
	 */
	public String getStringFromUrl(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Connect and read each get a 30-second limit, so a stalled server ends in an
			// IOException instead of a hung thread.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK)
				throw new IOException("http " + code + " " + url);
			return new String(StorageTools.copy(conn.getInputStream()), "UTF-8");
		} finally {
			// Runs on success and on every throw, releasing the connection.
			conn.disconnect();
		}
	}
}
