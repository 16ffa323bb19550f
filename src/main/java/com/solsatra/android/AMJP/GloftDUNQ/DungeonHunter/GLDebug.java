package com.solsatra.android.AMJP.GloftDUNQ.DungeonHunter;

import android.util.Log;

/**
 * A class controlling logging for the OpenGL game
 */
public class GLDebug {
	
	/**
	 * An possible log level to call the debugMessage method
	 */
	public static final int LOG_DEBUG = 0;
	/**
	 * An possible log level to call the debugMessage method
	 */
	public static final int LOG_INFO = 1;
	/**
	 * An possible log level to call the debugMessage method
	 */
	public static final int LOG_WARN = 2;
	/**
	 * An possible log level to call the debugMessage method
	 */
	public static final int LOG_ERROR = 3;
	/**
	 * An possible log level to call the debugMessage method
	 */
	public static final int LOG_VERBOSE = 4;
	
	public static final boolean DEBUG = true;
	
	/**
	 * Writes a debug message to the Android LogCat
	 * @param aType indicates the type of the message to be printed
	 * @param aTag The tag of the message, usually the class name
	 * @param aMessage The message to be logged
	 */
	public static void debugMessage(int aType, String aTag, String aMessage)
	{
		switch(aType)
		{	
			case LOG_INFO:
				Log.i(aTag, aMessage);
				break;
			case LOG_WARN:
				Log.w(aTag, aMessage);
				break;
			case LOG_ERROR:
				Log.e(aTag, aMessage);
				break;
			case LOG_VERBOSE:
				Log.v(aTag, aMessage);
				break;
			case LOG_DEBUG:
				Log.d(aTag, aMessage);
				break;	
		}
	}
	public static void INFO(String tag, String aMessage){
		
		Log.i(tag, aMessage);
	}
}
