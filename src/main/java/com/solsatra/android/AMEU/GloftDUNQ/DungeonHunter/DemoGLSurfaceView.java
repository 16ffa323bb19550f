/*
 * Full-screen OpenGL view that renders through a DemoRenderer and passes window focus and touch
 * input to native code. Gaining or losing focus calls nativeResume or nativePause. Touches become
 * nativeOnTouch calls carrying type 0 for up, 1 for down or 2 for move, plus the pointer's
 * coordinates and ID.
 */
package com.solsatra.android.AMEU.GloftDUNQ.DungeonHunter;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class DemoGLSurfaceView extends GLSurfaceView {

    public DemoGLSurfaceView(Context context) {
        super(context);
        // GLSurfaceView accepts setRenderer only once; the call starts its rendering thread.
        mRenderer = new DemoRenderer(context);
        setRenderer(mRenderer);                 
    }
        
    @Override 
    public void onWindowFocusChanged(boolean hasFocus) {
        System.out.println("Focus " + hasFocus);
        if (hasFocus) {
            System.out.println("nativeResume");
            nativeResume();
        }
        else {
            System.out.println("nativePause");
            nativePause();
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int actionMask = action & MotionEvent.ACTION_MASK;
        int cnt = event.getPointerCount();
        // Index of the pointer that changed, used for secondary pointer up and down events.
        int actionIndex = ((action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT); 
        // The full action is compared unmasked, so these tests match only the first pointer going
        // down and the last going up. On up or cancel, every pointer still present is reported as
        // lifted.
        if ( action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ) {
            for ( int i = 0; i < cnt; i++ ) {
                int id = event.getPointerId( i );
                nativeOnTouch( 0, (int)event.getX( i ), (int)event.getY( i ), id );
            }
        }
        if ( action == MotionEvent.ACTION_DOWN    ) {
            nativeOnTouch( 1, (int)event.getX( 0 ), (int)event.getY( 0 ), 0 );
        }
        if ( action == MotionEvent.ACTION_MOVE) {
            for ( int i = 0; i < cnt; i++ ) {
                int id = event.getPointerId( i );
                nativeOnTouch( 2, (int)event.getX( i ), (int)event.getY( i ), id );
            }
        }
        
        if (actionMask == MotionEvent.ACTION_POINTER_UP){
        	nativeOnTouch( 0, (int)event.getX(actionIndex), (int)event.getY(actionIndex), event.getPointerId(actionIndex));
        }
        if (actionMask == MotionEvent.ACTION_POINTER_DOWN){
        	nativeOnTouch( 1, (int)event.getX(actionIndex), (int)event.getY(actionIndex), event.getPointerId(actionIndex));
        }
        // Consuming every event keeps the rest of each gesture coming to this view.
        return true;
    }
    
    private static native void nativeResume();
    private static native void nativePause();
    private static native void nativeOnTouch( int type, int x, int y, int id );
    
    DemoRenderer mRenderer;


}
