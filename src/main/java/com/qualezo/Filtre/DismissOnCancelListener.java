/*
 * Cancel handler that calls dismiss on the AlertDialog captured at construction, not on the
 * DialogInterface argument. The two are the same only when the listener is attached to that
 * dialog.
 */
package com.qualezo.Filtre;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;
    final AlertDialog dialog;
    DismissOnCancelListener(
            MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        this.dialog.dismiss();
    }
}
