/*
 * Loads the native library, shows a full-screen DemoGLSurfaceView with the screen kept on, and
 * relays lifecycle and key events to native code. On pause it waits until native code reports it
 * may be interrupted, then pauses the GL view and the sounds. Keys other than volume, camera and
 * back go to nativeOnKeyDown and nativeOnKeyUp.
 */
package com.solsatra.android.ANMP.GloftDUNQ.DungeonHunter;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class DungeonHunter extends Activity {
    static { System.loadLibrary("sanangeles"); }

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window flags and requestWindowFeature are set before setContentView because the window's
        // decor is created once content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The static m_sInstance lets other classes reach this activity without being passed a
        // reference; it is set on every onCreate and is not cleared in this class.
        m_sInstance = this;

        mGLView = new DemoGLSurfaceView(this);
        setContentView(mGLView);
    }

    /**
     * Polls every 10 ms while nativeCanInterrupt returns 0, so onPause, and with it the UI thread,
     * stays blocked until native code allows the pause; an interrupted sleep is ignored and
     * polling goes on.
     */
    @Override
    protected void onPause() {

        // 檢測是否可以中斷遊戲
        while (nativeCanInterrupt() == 0) {
            System.out.println("--can not interrupt --");
            try {
                Thread.sleep(10);
            } catch (Exception e) {
            }

        }

        /////////////////////////////////////////////////////////////////////////////////
        super.onPause();
        // The GL view pauses only after that wait, so rendering stops only once native code has
        // agreed to the interruption.
        mGLView.onPause();
        GLMediaPlayer.pauseAllSoundBig();
        System.out.println("--onPause--");
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The GL view resumes rendering here; native state resumes separately when
        // DemoGLSurfaceView regains window focus.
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

    // volume and camera keys are left to the system
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        boolean ret = true;
        // Returning false leaves these keys to the system.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode==KeyEvent.KEYCODE_CAMERA) {//音量键
            ret = false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            // Back is consumed when pressed without reaching nativeOnKeyDown.
            ret = true;
        } else {
            nativeOnKeyDown(keyCode);
            ret = true;
        }
        return ret;
    }

    public boolean onKeyUp(int keyCode, KeyEvent msg) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN|| keyCode==KeyEvent.KEYCODE_CAMERA) {//音量键
            ret = false;
        } else {
            // Unlike onKeyDown, a back key release does reach native code, because only volume and
            // camera are excluded here.
            nativeOnKeyUp(keyCode);
            ret = true;
        }
        return ret;
    }

    private static native int nativeCanInterrupt();

    private static native void nativeOnKeyDown(int keyCode);

    private static native void nativeOnKeyUp(int keyCode);

    private GLSurfaceView mGLView;

    public static DungeonHunter m_sInstance = null;

}
