/*
 * Runnable that removes a given view from a WindowManager. It logs instead of throwing when
 * removal fails, for instance when the view is already detached.
 */
package com.qualezo.Filtre;

import android.view.View;
import android.view.WindowManager;

class RemoveViewTask implements Runnable{
    final MainActivity activity;
    final WindowManager windowManager;
    final View view;

    RemoveViewTask(MainActivity activity, 
    		WindowManager windowManager, View view) {
        this.activity = activity;
        this.windowManager = windowManager;
        this.view = view;
    }
    @Override
    public void run() {
        try {
            windowManager.removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
