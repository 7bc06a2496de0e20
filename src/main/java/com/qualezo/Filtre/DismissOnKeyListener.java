/*
 * Back-key handler that removes a view previously added to a WindowManager and cancels the pending
 * Runnable on the given Handler, so that scheduled task no longer runs.
 */
package com.qualezo.Filtre;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

class DismissOnKeyListener implements View.OnKeyListener {
    final MainActivity activity;
    final WindowManager windowManager;
    final View view;
    final Handler handler;
    final Runnable runnable;
    DismissOnKeyListener(MainActivity activity, 
    		WindowManager windowManager, 
    		View view, Handler handler, Runnable runnable) {
        this.activity = activity;
        this.windowManager = windowManager;
        this.view = view;
        this.handler = handler;
        this.runnable = runnable;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both key down and key up match.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Because key down and key up both match, the second event finds the view already
            // detached and removeView throws. The exception is caught and logged, and
            // removeCallbacks is skipped for that event.
            try {
                windowManager.removeView(view);
                handler.removeCallbacks(runnable);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Returning false leaves the key event unconsumed, so other handlers still receive it.
        return false;
    }
}
