package com.solsatra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;
import java.util.Arrays;
import org.junit.Test;

public class DemoGLSurfaceViewTest extends Variants {
    /** A touch event whose pointers have the ids firstId, firstId + 1, ... */
    private static MotionEvent touch(int action, int firstId, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = firstId + i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void touchesReachTheEngineWithTypePositionAndPointer() throws Exception {
        View view = content(start().get());
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 10, 20));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 0, 10, 20, 30, 40));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 11, 21, 31, 41));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 0, 11, 21, 31, 41));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0, 12, 22));
        assertEquals(Arrays.asList(
                line("DemoGLSurfaceView.nativeOnTouch(1, 10, 20, 0)"),
                line("DemoGLSurfaceView.nativeOnTouch(1, 30, 40, 1)"),
                line("DemoGLSurfaceView.nativeOnTouch(2, 11, 21, 0)"),
                line("DemoGLSurfaceView.nativeOnTouch(2, 31, 41, 1)"),
                line("DemoGLSurfaceView.nativeOnTouch(0, 31, 41, 1)"),
                line("DemoGLSurfaceView.nativeOnTouch(0, 12, 22, 0)")), engine());
    }

    @Test
    public void aFingerIsReleasedByItsOwnIdOnceAnEarlierOneHasLifted() throws Exception {
        View view = content(start().get());
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 0, 10, 20, 30, 40, 50, 60));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 1, 30, 40, 50, 60));
        assertEquals(Arrays.asList(
                line("DemoGLSurfaceView.nativeOnTouch(0, 10, 20, 0)"),
                line("DemoGLSurfaceView.nativeOnTouch(0, 50, 60, 2)")), engine());
    }

    @Test
    public void windowFocusResumesAndPausesTheEngine() throws Exception {
        View decor = start().get().getWindow().getDecorView();
        decor.dispatchWindowFocusChanged(true);
        decor.dispatchWindowFocusChanged(false);
        assertEquals(Arrays.asList(line("DemoGLSurfaceView.nativeResume()"), line("DemoGLSurfaceView.nativePause()")), engine());
    }

    @Test
    public void rendererSetsUpTheLoadersThenDrivesTheEngine() throws Exception {
        Activity activity = start().get();
        GLSurfaceView.Renderer renderer = surfaceCreated(activity);
        assertSame(activity.getResources(), get("GLResLoader", "mRes"));
        assertSame(activity.getAssets(), get("GLResLoader", "mAssets"));
        assertEquals(64, get("GLMediaPlayer", "mTotalSounds"));
        assertEquals(4, get("GLMediaPlayer", "mTotalSoundsSameInstance"));

        renderer.onSurfaceChanged(null, 800, 480);
        renderer.onDrawFrame(null);
        assertEquals(Arrays.asList(
                line("GLResLoader.nativeInit(0)"),
                line("GLMediaPlayer.nativeInit(0)"),
                line("GLMediaPlayer.nativeGetTotalSounds()"),
                line("GLMediaPlayer.nativeGetTotalSoundsOfSameInstance()"),
                line("DemoRenderer.nativeInit()"),
                line("DemoRenderer.nativeResize(800, 480)"),
                line("DemoRenderer.nativeRender()")), engine());
    }
}
