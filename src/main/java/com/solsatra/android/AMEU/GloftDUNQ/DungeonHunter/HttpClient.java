/*
 * Opens an HTTP connection to a URL with a 25-second connect timeout and hands back its response
 * stream, logging and timing the open, connect and response stages through Utils timers. The
 * connection is kept in conn so that a later close or disconnect can end it; a caller reads the
 * returned stream and then calls close. Each getInputStream call replaces conn with the new
 * connection.
 */
package com.solsatra.android.AMEU.GloftDUNQ.DungeonHunter;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * 
 * class HttpClient: 
 * 			will get content from an input using url connection
 *
 */
public class HttpClient 
{
	/* constant variables */
	public static final int CONNECTION_TIME_OUT = 25000;
	
	/**
	 * Only the last opened connection; both close and disconnect act on it.
	 */
	HttpURLConnection conn;
	  public InputStream getInputStream(String url ) throws IOException, SocketTimeoutException
	  {
		  	URL aURL = new URL(url);
		  	Utils.initTimer( "Open Connection" );
		  	Log.e("getInputStream", "conn = (HttpURLConnection) aURL.openConnection();");
		  	conn = (HttpURLConnection) aURL.openConnection();
		  	Log.e("getInputStream", "DONE !!! conn = (HttpURLConnection) aURL.openConnection();");
			Utils.endTimer( "Open Connection" );
			
			// This timeout only limits establishing the connection, and it must be set before
			// connect() below; no limit on reading the response is set here.
			conn.setConnectTimeout( CONNECTION_TIME_OUT );
			Utils.initTimer( "connected time" );
			Log.e("getInputStream", "conn.connect();");
			conn.connect();
			Log.e("getInputStream", "DONE !!! conn.connect();");
			Utils.endTimer( "connected time" );
			Utils.initTimer( "Load time" );
			Log.e("getInputStream", "InputStream is = conn.getInputStream();");
		    // Throws IOException when the server answers with an error status.
		    InputStream is = conn.getInputStream();
		    Log.e("getInputStream", "DONE !!! InputStream is = conn.getInputStream();");
		    Utils.endTimer( "Load time" );
		    return is;
	
	  }
	  
    
	  /**
	   * Dropping the reference after disconnecting makes a second close a no-op.
	   */
	  public void close(  )
	  {
		  disconnect(  );
		  conn = null;
	  }
	  
	  public void disconnect(  )
	  {
		  //Nothing to do.
		  if (  conn == null  )return;
		 
		  conn.disconnect(  );
		  
	  }
	
}
