/*
 * Maps a numeric level to the matching android.util.Log call; INFO is a shortcut for level 1.
 */
package com.solsatra.android.AMUK.GloftDUNQ.DungeonHunter;

import android.util.Log;

public class GLDebug {
	public final static boolean DEBUG = true;

	// ------ Debug levels -----------------------------

	public final static int LOG_DEBUG = 0;
	public final static int LOG_INFO = 1;
	public final static int LOG_WARN = 2;
	public final static int LOG_ERROR = 3;
	public final static int LOG_VERBOSE = 4;

	// -------------------------------------------------
	
	public static void INFO(final String tag, final String message) {
		debugMessage(LOG_INFO, tag, message);
	}

	// ------------------------------------------------------//
	public static void debugMessage(int level, final String tag, final String message) {
		// A level outside 0 to 4 logs nothing.
		switch (level) {
			case LOG_DEBUG:
				Log.d(tag, message);
				break;
			case LOG_INFO:
				Log.i(tag, message);
				break;
			case LOG_WARN:
				Log.w(tag, message);
				break;
			case LOG_ERROR:
				Log.e(tag, message);
				break;
			case LOG_VERBOSE:
				Log.v(tag, message);
				break;
		}
	}

}
