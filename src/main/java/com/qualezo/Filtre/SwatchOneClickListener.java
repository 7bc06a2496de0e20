/*
 * Click handler that passes the fixed index 1 to MainActivity.selectSwatch. The four sibling
 * listeners pass 0, 2, 3 and 4.
 */
package com.qualezo.Filtre;

import android.view.View;

class SwatchOneClickListener implements View.OnClickListener {
    final MainActivity activity;
    
    SwatchOneClickListener(MainActivity activity) {
        this.activity = activity;
    }    
    
    @Override
    public void onClick(View v) {
        activity.selectSwatch(1);
    }
}
