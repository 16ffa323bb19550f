/*
 * Hosts the game's OpenGL view with DemoRenderer and passes input to native code: window focus
 * changes become nativeResume or nativePause, and touch events become nativeOnTouch calls carrying
 * a type code, position and pointer id.
 */
package com.solsatra.android.AMUK.GloftDUNQ.DungeonHunter;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class DemoGLSurfaceView extends GLSurfaceView {
    public DemoGLSurfaceView(Context context) {
        super(context);
        // GLSurfaceView accepts setRenderer only once, before the view is attached, so the
        // renderer is built and set here.
        mRenderer = new DemoRenderer(context);
        setRenderer(mRenderer);
    }
    
    @Override
    public void onWindowFocusChanged (boolean hasFocus)
    {
    	System.out.println("Focus " + hasFocus);
    	// Window focus, not the activity lifecycle, drives native resume and pause here.
    	if(hasFocus)
    	{
    		System.out.println("nativeResume");
    		nativeResume();
    		
    	}else
    	{
    		System.out.println("nativePause");
    		nativePause();
    	}
    } 
    
    @Override 
    public boolean onTouchEvent(MotionEvent event) 
    { 
            int action = event.getAction(); 
            // Masking strips the pointer index, so secondary pointer down and up are recognized
            // for any pointer.
            int actionCode = action & MotionEvent.ACTION_MASK; 

            int pCount=event.getPointerCount();

            int pointer_index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

	    
            // Native touch types: 0 = up, 1 = down, 2 = move
         	if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){ 
         	 
         	 // On final up or cancel, an up is sent for every pointer still in the event.
         	 for(int i=0;i<pCount;i++){

         		int id=event.getPointerId(i);
                    nativeOnTouch(0, (int)event.getX(i), (int)event.getY(i), id);
         	 	}
         	}
         	if (action == MotionEvent.ACTION_DOWN){      
         		
                    // The first pointer is always reported with id 0.
                    nativeOnTouch(1,(int)event.getX(0), (int)event.getY(0),0);
         	}
         	
         	if (action == MotionEvent.ACTION_MOVE){    

         	 // Each move event reports every pointer still down.
         	 for(int i=0;i<pCount;i++){
         		 int id=event.getPointerId(i);

                    nativeOnTouch(2,(int)event.getX(i), (int)event.getY(i), id);
         	 	}
         	}

            if(actionCode == MotionEvent.ACTION_POINTER_UP)
            {
	    	    // Only the pointer that changed is reported, identified by its own id.
	    	    nativeOnTouch(0,(int)event.getX(pointer_index),(int)event.getY(pointer_index),event.getPointerId(pointer_index));
            }

            if(actionCode== MotionEvent.ACTION_POINTER_DOWN)
            {
            	nativeOnTouch(1,(int)event.getX(pointer_index),(int)event.getY(pointer_index),event.getPointerId(pointer_index));
            }

        // Consuming every event keeps later moves and ups coming to this view.
        return true; 
    }
    
    private native static void nativeOnTouch(int iTypeEvent, int x, int y,int ID);
    private native static void nativeResume();
    private native static void nativePause();
    
    DemoRenderer mRenderer;
}
