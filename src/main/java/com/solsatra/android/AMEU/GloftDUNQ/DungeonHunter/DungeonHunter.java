/*
 * Activity that hosts the game's GL view, loads the native library and passes lifecycle and key
 * events to native code. onCreate sets a full-screen, keep-screen-on window without a title bar
 * and stores the instance in a static field.
 */
package com.solsatra.android.AMEU.GloftDUNQ.DungeonHunter;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class DungeonHunter extends Activity {

	private GLSurfaceView mGLView; 
	public static DungeonHunter m_sInstance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The no-title feature has to be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        m_sInstance = this;
        mGLView     = new DemoGLSurfaceView(this);
        setContentView(mGLView);
    }

    /**
     * Blocks the UI thread, polling every 10 ms, until nativeCanInterrupt returns non-zero. Only
     * then does it pause the GL thread and all sound through GLMediaPlayer.
     */
    @Override
    protected void onPause() {

        // Wait until the native side allows interruption.
        while(nativeCanInterrupt() == 0){
        	System.out.println("--can not interrupt --");
        	try{
        		Thread.sleep(10);
        	}
        	catch(Exception e){}
        }
        	
        super.onPause();
        mGLView.onPause();
        GLMediaPlayer.pauseAllSoundBig();
        System.out.println("--onPause--");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
        System.out.println("--onResume--");
    }
    @Override
    protected void onStop() {
        System.out.println("onStop");
        super.onStop();
        System.out.println("END onStop");
    }    

    @Override
    protected void onDestroy() {
        System.out.println("onDestroy");
        super.onDestroy();
        System.out.println("END onDestroy");
    }

    @Override
    protected void onRestart() {
        System.out.println("onRestart");
        super.onRestart();
        System.out.println("END onRestart");
    }

    @Override
    protected void onStart() {
        System.out.println("onStart");
        super.onStart();
        System.out.println("END onStart");
    }

    static {
        // Loads the native library when the class initializes, before any native method here or in
        // the view can be called.
        System.loadLibrary("sanangeles");
    }


    private static native int nativeCanInterrupt();


    private static native void nativeOnKeyDown(int keyCode);
    private static native void nativeOnKeyUp(int keyCode);


	/**
	 * Volume and camera keys return false so the system handles them. Back is consumed without
	 * reaching native code, so it does not close the activity; every other key goes to
	 * nativeOnKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		// Volume keys will be passed to the system
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) ||
			(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) ||
			(keyCode == KeyEvent.KEYCODE_CAMERA))
		{
			return false;
		}

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}
		else
		{
			nativeOnKeyDown(keyCode);
			return true;
		}
	}
	
	/**
	 * Unlike key presses, releases of the back key are forwarded to native code.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg)
	{
		// Volume keys will be passed to the system
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) ||
			(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) ||
			(keyCode == KeyEvent.KEYCODE_CAMERA))
		{
			return false;
		}
		
		nativeOnKeyUp(keyCode);
		return true;
	}
    
}
