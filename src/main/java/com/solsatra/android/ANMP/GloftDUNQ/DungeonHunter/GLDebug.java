package com.solsatra.android.ANMP.GloftDUNQ.DungeonHunter;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class GLDebug {

	// Debug is used to enable or disable Debug.print*  functions
	public static final boolean DEBUG = true;
	
	
	// Available types
	public static final int LOG_DEBUG = 0;
	public static final int LOG_INFO = 1;
	public static final int LOG_WARN = 2;
	public static final int LOG_ERROR = 3;
	public static final int LOG_VERBOSE = 4;
        
        
        /**
         * Logs regardless of DEBUG.
         */
        public static void INFO(String TAG,String Message)
        {
                Log.i(TAG, Message);
        }
        
	
	/**
	 *  
	 * @param TYPE : LOG_X from above
	 * @param TAG
	 * @param Message
	 *  
	 * If the debug is enabled, a DEBUG message is printed on DDMS console with the provided TAG and MESSAGE, and requested TYPE 
	 *  
	 */
	
	public static void debugMessage(int TYPE,String TAG,String Message){
		
		if(DEBUG){
			// TYPE values outside LOG_DEBUG to LOG_VERBOSE log nothing.
			switch(TYPE){
			
			case LOG_DEBUG:Log.d(TAG, Message);
						   break;
			case LOG_INFO:Log.i(TAG, Message);
			   	   		  break;
			case LOG_WARN:Log.w(TAG, Message);
   		  				  break;
			case LOG_ERROR:Log.e(TAG, Message);
			  			  break;
			case LOG_VERBOSE:Log.v(TAG, Message);
						     break;
			
			}
		}
				
	}
}
