/*
 * Opens one HTTP connection: getInputStream connects to the URL with a 25-second connect timeout,
 * logs and times each stage through Utils, and returns the response body stream. The connection is
 * kept in conn so that disconnect and close can end it later.
 */
package com.solsatra.android.AMUK.GloftDUNQ.DungeonHunter;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpClient {
	HttpURLConnection conn;
	public static final int CONNECTION_TIME_OUT = 25000;

	public HttpClient()
	{
	
	}
	
	public InputStream getInputStream(String sURL) throws IOException, SocketTimeoutException
	{
		InputStream is = null;
		URL aURL = new URL(sURL);

		String str = "getInputStream";
		Utils.initTimer("Open Connection");
		Log.e(str, "conn = (HttpURLConnection) aURL.openConnection();");
		conn = (HttpURLConnection) aURL.openConnection();
		Log.e(str, "DONE !!! conn = (HttpURLConnection) aURL.openConnection();");
		Utils.endTimer("Open Connection");

		// Set before connect, since it limits only how long connecting may take.
		conn.setConnectTimeout(CONNECTION_TIME_OUT);

		Utils.initTimer("connected time");
		Log.e(str, "conn.connect();");
		conn.connect();
		Log.e(str, "DONE !!! conn.connect();");
		Utils.endTimer("connected time");

		Utils.initTimer("Load time");
		Log.e(str, "InputStream is = conn.getInputStream();");
		is = conn.getInputStream();
		Log.e(str, "DONE !!! InputStream is = conn.getInputStream();");
		Utils.endTimer("Load time");

		return is;

	}
	public void close()
	{
		disconnect();
		conn = null;
	}
	
	public void disconnect()
	{
		// Does nothing when no connection was ever opened.
		if(conn != null )
		{
			conn.disconnect();
		}
	}
}
