/*
 * Backs the activity's ListView with the AppItem list it receives, filling each row's icon, name
 * and description. getView inflates a row only when no recycled view is offered, storing a
 * ListItemHolder in its tag so later binds skip view lookups. After release every field is null,
 * so the adapter must not be queried again.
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

public class AppWallListAdapter extends BaseAdapter {
	
	private AppWallHost listener = null;
	private Context context;
	private LayoutInflater inflater = null;
	private List<AppItem> items = null;
	
	public AppWallListAdapter(AppWallHost listener, Context context, List<AppItem> items) {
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
		// Positions double as ids, since entries carry no stable id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.common_app_wall_list_item, null);
			holder = new ListItemHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.name = (TextView) convertView.findViewById(R.id.app_name_text);
			holder.description = (TextView) convertView.findViewById(R.id.app_description);
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}
		
		// Guards against a position beyond the list, in which case the recycled row keeps its
		// previous content.
		if (position < items.size()) {
			holder.icon.setImageResource(items.get(position).getIconRes());
			holder.name.setText(items.get(position).getName());
			holder.description.setText(items.get(position).getDescription());
		}
		
		return convertView;
	}

}
