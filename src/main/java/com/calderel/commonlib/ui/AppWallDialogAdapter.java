/*
 * Feeds the dialog's ListView from the AppItem list it is given, binding each entry's icon, name
 * and description into a row. A DialogItemHolder kept in each row's tag lets a recycled row skip
 * findViewById, which runs only when a row is first inflated. release drops every reference, so
 * getCount, getItem and getView work only before it is called.
 */
package com.calderel.commonlib.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderel.commonlib.R;

import java.util.List;

public class AppWallDialogAdapter extends BaseAdapter {
	
	private AppWallCallback listener = null;
	private Context context;
	private LayoutInflater inflater = null;
	private List<AppItem> items = null;
	
	public AppWallDialogAdapter(AppWallCallback listener, Context context, List<AppItem> items) {
		this.listener = listener;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items = items;
	}
	
	public void release() {
		items = null;
		inflater = null;
		context = null;
		listener = null;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, because entries carry no id of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DialogItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.common_app_wall_dialog_list_item, null);
			holder = new DialogItemHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.name = (TextView) convertView.findViewById(R.id.app_name_text);
			holder.description = (TextView) convertView.findViewById(R.id.app_description);
			convertView.setTag(holder);
		} else {
			holder = (DialogItemHolder) convertView.getTag();
		}
		
		// A position past the end leaves a recycled row showing its previous content.
		if (position < items.size()) {
			holder.icon.setImageResource(items.get(position).getIconRes());
			holder.name.setText(items.get(position).getName());
			holder.description.setText(items.get(position).getDescription());
		}
		
		return convertView;
	}

}
