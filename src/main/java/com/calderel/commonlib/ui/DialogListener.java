/*
 * Callback that the dialog's close button fires once the dialog has been released.
 */
package com.calderel.commonlib.ui;

public interface DialogListener {
    void onDismiss();
}
