/*
 * Opens one HTTP connection per getInputStream call, timing the open, connect and first-response
 * stages through Utils timers. The connection is kept in a field so the caller can read the
 * returned stream and then call close() or disconnect() to end it.
 */
package com.solsatra.android.ANMP.GloftDUNQ.DungeonHunter;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpClient {

	HttpURLConnection conn;
	public static final int CONNECTION_TIME_OUT = 25000;
	/**
	 * open and connect to an url and return an InputStream
	 */
	public InputStream getInputStream(String url) throws IOException,SocketTimeoutException {

		URL aURL = new URL(url);
		Utils.initTimer("Open Connection");
		Log.e("getInputStream", "conn = (HttpURLConnection) aURL.openConnection();");
		conn = (HttpURLConnection) aURL.openConnection();
		Log.e("getInputStream", "DONE !!! conn = (HttpURLConnection) aURL.openConnection();");
		Utils.endTimer("Open Connection");
		// Set after openConnection but before connect(), which is when a connect timeout takes
		// effect. That is 25000 ms, or 25 seconds. No read timeout is set.
		conn.setConnectTimeout(CONNECTION_TIME_OUT);
		
		
		Utils.initTimer("connected time");
		Log.e("getInputStream", "conn.connect();");
		conn.connect();
		Log.e("getInputStream", "DONE !!! conn.connect();");
		Utils.endTimer("connected time");
		
		Utils.initTimer("Load time");
		Log.e("getInputStream", "InputStream is = conn.getInputStream();");
		// Returns the response body stream. The connection stays open until the caller closes this
		// object.
		InputStream is = conn.getInputStream();
		Log.e("getInputStream", "DONE !!! InputStream is = conn.getInputStream();");
		Utils.endTimer("Load time");
		return is;
	}

	public void close() {
		// disconnect() runs before the reference is dropped. A later disconnect() does nothing,
		// because conn is then null.
		disconnect();
		conn = null;

	}

	public void disconnect() {
		if (conn != null) {
			conn.disconnect();
		}
	}
}
