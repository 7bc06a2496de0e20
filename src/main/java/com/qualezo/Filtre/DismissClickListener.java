/*
 * Click handler that dismisses the AlertDialog captured at construction, whichever view was
 * clicked.
 */
package com.qualezo.Filtre;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AlertDialog dialog;
    DismissClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
