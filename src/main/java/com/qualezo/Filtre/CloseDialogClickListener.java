/*
 * Click handler that dismisses MainActivity's currentDialog and then clears the reference, so
 * currentDialog must be non-null when the click arrives.
 */
package com.qualezo.Filtre;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    CloseDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.currentDialog.dismiss();
        activity.currentDialog = null;
    }
}
