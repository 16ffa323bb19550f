/*
 * Thin wrapper over android.util.Log whose output is switched by the DEBUG constant.
 */
package com.solsatra.android.AMEU.GloftDUNQ.DungeonHunter;

import android.util.Log;

public class GLDebug {
		public static final boolean DEBUG = true;
		
		public static final int LOG_DEBUG = 0;
		public static final int LOG_INFO = 1;
		public static final int LOG_WARN = 2;
		public static final int LOG_ERROR = 3;
		public static final int LOG_VERBOSE = 4;
		
		public static void INFO(String tag, String message)
		{
			if (DEBUG)
			{
				Log.i(tag, message);
			}
		}
		
		/**
		 * type picks the Log level through the LOG_ constants; any other value logs nothing.
		 */
		public static void debugMessage(int type, String tag, String message)
		{
			if (DEBUG)
			{
				switch (type) 
				{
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
}
