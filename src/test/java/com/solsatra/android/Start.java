package com.solsatra.android;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command, not a test: starts each variant's activity under Robolectric with
 * the engine's stand-in, does the GL thread's part, gives it a key, a touch and window focus,
 * pauses and resumes it, and prints what reached the engine.
 */
public class Start extends Variants {
    @Test
    public void run() throws Exception {
        ActivityController<Activity> controller = start();
        Activity activity = controller.get();
        GLSurfaceView.Renderer renderer = surfaceCreated(activity);
        renderer.onSurfaceChanged(null, 800, 480);
        renderer.onDrawFrame(null);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 200, 0));
        activity.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        controller.pause().resume();
        System.out.println("== " + variant + ": what reached the engine");
        for (String line : engine()) {
            System.out.println(line);
        }
    }
}
