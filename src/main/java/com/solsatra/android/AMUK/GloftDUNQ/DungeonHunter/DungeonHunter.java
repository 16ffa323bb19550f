/*
 * Main activity: loads the native library, shows a full-screen, always-on DemoGLSurfaceView and
 * forwards key presses to native code. onPause blocks until the native side reports it can be
 * interrupted, then pauses the GL view and large sounds. Volume and camera keys are handed back to
 * the system, while back is withheld from native code on press but still forwarded on release.
 */
package com.solsatra.android.AMUK.GloftDUNQ.DungeonHunter;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class DungeonHunter extends Activity {
	static{
		// Runs when the class loads, before any native method here or in the view can be called.
		System.loadLibrary("sanangeles");
	}
	
    private GLSurfaceView mGLView;
    /**
     * Set in onCreate to the latest instance.
     */
    public static DungeonHunter m_sInstance = null;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// A window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        m_sInstance = this;
        mGLView = new DemoGLSurfaceView(this);
        
        setContentView(mGLView);
    }
    
    @Override protected void onPause() {
    	// Polls every 10 ms on the UI thread until native code returns non-zero; the activity does
    	// not pause until then.
    	while(nativeCanInterrupt()==0){
    		System.out.println("--can not interrupt --");
    		try{
    			java.lang.Thread.sleep(10);
    		}catch(Exception E){
    			
    		}
    	}
        super.onPause();
        mGLView.onPause();
        GLMediaPlayer.pauseAllSoundBig();
        
        System.out.println("--onPause--");
    }
    
    @Override protected void onResume() {
        super.onResume();
        mGLView.onResume();
        System.out.println("--onResume--");
        
    }
    
    @Override protected void onStop() {
        System.out.println("onStop");
        super.onStop();
        System.out.println("END onStop");
    }
    
    protected void onDestroy() {
    	System.out.println("onDestroy");
    	super.onDestroy();
        System.out.println("END onDestroy");
    }
    
    protected void onRestart() {
    	System.out.println("onRestart");
    	super.onRestart();
        System.out.println("END onRestart");
    	
    }
    protected void onStart() {
    	System.out.println("onStart");
    	super.onStart();
        System.out.println("END onStart");
    	
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {
    	boolean bRet = true;
    	
    	if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_CAMERA)
    	{
    		// Returning false leaves volume and camera keys to the system.
    		bRet = false;
    	}else if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back key press is consumed without being forwarded
		}
    	else {
    		nativeOnKeyDown(keyCode);
    	}

  	  return bRet;
    }
    
    public boolean onKeyUp(int keyCode, KeyEvent msg)
    {
    	boolean bRet = true;
    	
    	if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_CAMERA)
    	{
    		bRet = false;
    	}
    	else {
    		// Back is forwarded here on release even though its press is not.
    		nativeOnKeyUp(keyCode);
    	}
    	return bRet;
    }
    
	private static native int nativeCanInterrupt();
	private native static void nativeOnKeyDown(int keyCode);
    private native static void nativeOnKeyUp(int keyCode);
    
}
