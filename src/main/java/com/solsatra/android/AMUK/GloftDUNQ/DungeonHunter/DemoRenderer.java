package com.solsatra.android.AMUK.GloftDUNQ.DungeonHunter;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class DemoRenderer implements GLSurfaceView.Renderer {
    // Kept for GLResLoader, GLMediaPlayer and BitmapFont: resources, assets and activities.
    static Context mContext;

    public DemoRenderer(Context context) {
        mContext = context;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLResLoader.init();
        GLMediaPlayer.init();
        nativeInit();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        nativeResize(w, h);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        nativeRender();
    }

    private native static void nativeInit();
    private native static void nativeResize(int w, int h);
    private native static void nativeRender();
}
