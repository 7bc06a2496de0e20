/*
 * Touch handler that, on any touch event, removes the given view from the WindowManager and
 * cancels the pending Runnable on the Handler.
 */
package com.qualezo.Filtre;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class DismissOnTouchListener implements View.OnTouchListener {
    final MainActivity activity;
    final WindowManager windowManager;
    final View view;
    final Handler handler;
    final Runnable runnable;
    DismissOnTouchListener(MainActivity activity, 
    		WindowManager windowManager, 
    		View view, Handler handler, Runnable runnable) {
        this.activity = activity;
        this.windowManager = windowManager;
        this.view = view;
        this.handler = handler;
        this.runnable = runnable;
    }
    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        // If the view is already detached, removeView throws. The exception is only logged, and
        // removeCallbacks is then skipped.
        try {
            windowManager.removeView(view);
            handler.removeCallbacks(runnable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returning true consumes the touch event.
        return true;
    }
}
