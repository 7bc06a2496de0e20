package com.calderel.commonlib.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds the library's dialogs; setView and create come from AlertDialog.Builder.
 */
public class DialogBuilder extends AlertDialog.Builder {

    /**
     * Adds nothing of its own yet, so it behaves exactly as AlertDialog.Builder does.
     */
    public DialogBuilder(Context context) {
        super(context);
    }
}
