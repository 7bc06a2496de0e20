/*
 * Click handler that passes the fixed index 2 to MainActivity.selectSwatch. The four sibling
 * listeners pass 0, 1, 3 and 4.
 */
package com.qualezo.Filtre;

import android.view.View;

class SwatchTwoClickListener implements View.OnClickListener {
    final MainActivity activity;
    
    SwatchTwoClickListener(MainActivity activity) {
        this.activity = activity;
    }    
    
    @Override
    public void onClick(View v) {
        activity.selectSwatch(2);
    }
}
