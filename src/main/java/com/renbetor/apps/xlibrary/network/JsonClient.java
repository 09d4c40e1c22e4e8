/*
 * Sends HTTP GET or JSON POST requests through HttpURLConnection and returns the response body as
 * a String. Both public requests go through one private method, which picks POST only when it is
 * given a body. It reads the whole answer into memory and always disconnects. Failures are turned
 * into null and never thrown.
 */
package com.renbetor.apps.xlibrary.network;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Plain HTTP for the app's JSON requests. Both requests return the answer text, or null when the
 * server cannot be reached or does not answer 200.
 */
public final class JsonClient {

	private JsonClient() {
	}

	/** GETs url. */
	public static String getRequest(String url) {
		return request(url, null);
	}

	/** POSTs the JSON text body to url. The flag is false at every caller and changes nothing. */
	public static String postRequest(String url, String body, boolean flag) {
		// A null body becomes an empty one, so the call still goes out as a POST.
		return request(url, body == null ? "" : body);
	}

	/**
	 * The query that CrashHandler and LogCat append to a URL after asking the server for its time:
	 * the server's token and this app's package.
	 */
	public static String doGetParams(String token, Context context) {
		try {
			return "&ts=" + URLEncoder.encode(token, "UTF-8") + "&pkg="
					+ URLEncoder.encode(context.getPackageName(), "UTF-8");
		} catch (IOException e) {
			// UTF-8 is always supported, so this branch gives an empty query only in theory.
			return "";
		}
	}

	private static String request(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// A null body means GET: no output stream is opened and the default method stays.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Any status but 200, including other 2xx codes, gives null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			// Copies 4096-byte chunks until read returns -1 at end of stream.
			for (int n; (n = in.read(chunk)) != -1;) {
				buffer.write(chunk, 0, n);
			}
			in.close();
			// Decodes as UTF-8 whatever charset the server names.
			return buffer.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, including the early null returns, so the connection never
				// stays open.
				conn.disconnect();
			}
		}
	}
}
