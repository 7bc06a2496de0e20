/*
 * Close-button handler that releases the dialog first and then tells its DialogListener it was
 * dismissed.
 */
package com.calderel.commonlib.ui;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final AppWallDialog  dialog;

    ButtonClickListener(AppWallDialog appWallDialog) {
        dialog = appWallDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.release();
        dialog.listener.onDismiss();
    }
}
