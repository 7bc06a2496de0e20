package com.qualezo.Filtre;

import android.view.View;

/**
 * Selects swatch 2 in the main activity when clicked.
 */
class SwatchTwoClickListener implements View.OnClickListener {
    final MainActivity activity;
    
    SwatchTwoClickListener(MainActivity v) {
        activity = v;
    }    
    
    @Override
    public void onClick(View v) {
        activity.selectSwatch(2);
    }
}
