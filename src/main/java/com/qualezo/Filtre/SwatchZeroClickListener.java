/*
 * Click handler that passes the fixed index 0 to MainActivity.selectSwatch. The four sibling
 * listeners pass 1 to 4.
 */
package com.qualezo.Filtre;

import android.view.View;

class SwatchZeroClickListener implements View.OnClickListener{
    final MainActivity activity;
    
    SwatchZeroClickListener(MainActivity activity) {
        this.activity = activity;
    }    
    
    @Override
    public void onClick(View v) {
        activity.selectSwatch(0);
    }
}
