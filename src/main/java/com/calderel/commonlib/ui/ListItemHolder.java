/*
 * Keeps one list row's icon and text views so the adapter's getView can skip repeated lookups.
 */
package com.calderel.commonlib.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {
	public ImageView icon;
	public TextView name;
	public TextView description;
	
	final AppWallListAdapter adapter;
	
	ListItemHolder(AppWallListAdapter adapter) {
		this.adapter = adapter;
	}
}
