/*
 * Click handler that passes the fixed index 4 to MainActivity.selectSwatch. The four sibling
 * listeners pass 0 to 3.
 */
package com.qualezo.Filtre;

import android.view.View;

class SwatchFourClickListener implements View.OnClickListener {
    final MainActivity activity;
    SwatchFourClickListener(MainActivity activity) {
        this.activity = activity;
    }    
    
    @Override
    public void onClick(View v) {
        activity.selectSwatch(4);
    }
}
