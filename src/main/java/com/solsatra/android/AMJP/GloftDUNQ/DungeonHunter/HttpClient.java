/*
 * Opens an HTTP connection to a URL and returns the response body stream, with a 25-second connect
 * timeout. Each phase (open, connect, fetch) is timed with Utils timers and logged. The connection
 * stays in conn so that close or disconnect can end it, which should happen after the caller has
 * finished reading.
 */
package com.solsatra.android.AMJP.GloftDUNQ.DungeonHunter;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpClient 
{
    /**
     * Milliseconds, applied to the connect timeout only; no read timeout is set.
     */
    public static final int CONNECTION_TIME_OUT = 25000;

	HttpURLConnection conn;
    /**
     * Each call replaces conn, so only the latest connection can still be disconnected.
     */
    public InputStream getInputStream(String url) throws IOException , SocketTimeoutException
    {
    	URL aURL = new URL(url);
    	Utils.initTimer("Open Connection");
		Log.e("getInputStream", "conn = (HttpURLConnection) aURL.openConnection();");
    	conn = (HttpURLConnection) aURL.openConnection();
		Log.e("getInputStream", "DONE !!! conn = (HttpURLConnection) aURL.openConnection();");
    	Utils.endTimer("Open Connection");
    	conn.setConnectTimeout(CONNECTION_TIME_OUT);
    	
    	Utils.initTimer("connected time");
		Log.e("getInputStream", "conn.connect();");
    	conn.connect();
		Log.e("getInputStream", "DONE !!! conn.connect();");
    	Utils.endTimer("connected time");
    	
    	Utils.initTimer("Load time");
		Log.e("getInputStream", "InputStream is = conn.getInputStream();");
		InputStream is = conn.getInputStream();
		Log.e("getInputStream", "DONE !!! InputStream is = conn.getInputStream();");
    	Utils.endTimer("Load time");
        return is;
    }
    
    /**
     * Also forgets conn, so any later disconnect does nothing.
     */
    public void close()
    {
    	disconnect();
    	conn = null;
    }
    
    public void disconnect()
    {
    	if(conn!=null)
    	{
    		conn.disconnect();
    	}
    }

    
}
