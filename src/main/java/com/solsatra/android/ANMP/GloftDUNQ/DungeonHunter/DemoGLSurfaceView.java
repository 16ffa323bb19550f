/*
 * Hosts the OpenGL surface that draws through a DemoRenderer and passes window focus and touch
 * input to native code. Focus gain and loss become nativeResume and nativePause. Each touch event
 * becomes one or more nativeOnTouch calls carrying a state code (0 released, 1 pressed, 2 moved),
 * integer coordinates and a pointer id.
 */
package com.solsatra.android.ANMP.GloftDUNQ.DungeonHunter;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class DemoGLSurfaceView extends GLSurfaceView {
    public DemoGLSurfaceView(Context context) {
        super(context);
        // The renderer is built before setRenderer because that call hands it to the surface's
        // rendering thread.
        mRenderer = new DemoRenderer(context);
        setRenderer(mRenderer);
    }

    @Override
    public void onWindowFocusChanged (boolean hasFocus)
    {
        System.out.println("Focus "+hasFocus);
        if(hasFocus)
        {
            System.out.println("nativeResume");
            nativeResume();
        }
        else
        {
            System.out.println("nativePause");
            nativePause();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;

        int pointCount = event.getPointerCount();
        // Index of the pointer that changed. Its pointer id is what is passed below as the id.
        int pIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK)>> MotionEvent.ACTION_POINTER_ID_SHIFT;
        // The unmasked comparison only matches single-pointer ACTION_UP, ACTION_CANCEL and ACTION_DOWN.
        if (action== MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
            // On a release or cancel, each pointer still listed in the event is reported with code
            // 0 at its own position and id.
            for(int i=0;i<pointCount;i++)
            {
                int id = event.getPointerId(i);
                nativeOnTouch(0, (int) event.getX(i), (int) event.getY(i),id);
            }
        }
        if (action == MotionEvent.ACTION_DOWN){
            // A first touch reports pointer index 0 with a fixed id of 0 rather than one looked up
            // from the event.
            nativeOnTouch(1, (int) event.getX(0), (int) event.getY(0),0); //array starts with 0
        }
        if (action == MotionEvent.ACTION_MOVE){
            // One move event can carry several pointers, so each is reported with its current
            // position.
            for(int i=0;i<pointCount;i++)
            {
                int id = event.getPointerId(i);
                nativeOnTouch(2, (int) event.getX(i), (int) event.getY(i),id);
            }
        }
        // Extra fingers lifting or landing arrive as POINTER_UP or POINTER_DOWN with the pointer
        // index in the high bits, hence the masked code and pIndex; only that one pointer is
        // reported.
        if (actionCode == MotionEvent.ACTION_POINTER_UP) {
            nativeOnTouch(0, (int) event.getX(pIndex), (int) event.getY(pIndex),event.getPointerId(pIndex));
        }

        if (actionCode == MotionEvent.ACTION_POINTER_DOWN) {
            nativeOnTouch(1, (int) event.getX(pIndex), (int) event.getY(pIndex),event.getPointerId(pIndex));
        }

        // Returning true consumes the event, which keeps the rest of the gesture coming to this
        // view.
        return true;
    }
    private static native void nativeResume();

    private static native void nativePause();

    private static native void nativeOnTouch(int event,int x,int y, int idx);

    DemoRenderer mRenderer;
}
