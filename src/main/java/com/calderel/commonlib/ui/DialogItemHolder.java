/*
 * Caches the icon and two text views of one inflated dialog row, so getView can reuse them through
 * the row's tag.
 */
package com.calderel.commonlib.ui;

import android.widget.ImageView;
import android.widget.TextView;

class DialogItemHolder {

    final AppWallDialogAdapter  adapter;
    
    public ImageView            icon;
    public TextView             name;
    public TextView             description;

    DialogItemHolder(AppWallDialogAdapter appWallDialogAdapter) {
        adapter = appWallDialogAdapter;
    }
}
