/*
 * Click handler that passes the fixed index 3 to MainActivity.selectSwatch. The four sibling
 * listeners pass 0, 1, 2 and 4.
 */
package com.qualezo.Filtre;

import android.view.View;

class SwatchThreeClickListener implements View.OnClickListener{
    final MainActivity activity;
    
    SwatchThreeClickListener(MainActivity activity) {
        this.activity = activity;
    }    
    
    @Override
    public void onClick(View v) {
        activity.selectSwatch(3);
    }
}
