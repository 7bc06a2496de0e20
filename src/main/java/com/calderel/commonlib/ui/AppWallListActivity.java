/*
 * Shows a full-screen list of the promoted apps that are not installed, and opens an app's market
 * page when its row is tapped. onCreate sets the layout and calls loadApps. loadApps refreshes the
 * static installed flags in AppWallPrefs, builds the entries in a fixed order, attaches an
 * AppWallListAdapter and clears two stored preference flags. The adapter and onItemClick share the
 * apps list, so a row position indexes it directly; onDestroy releases the adapter and clears the
 * list.
 */
package com.calderel.commonlib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calderel.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class AppWallListActivity extends Activity implements AdapterView.OnItemClickListener, AppWallHost {
	private ListView listView;
	private AppWallListAdapter adapter = null;
	
	private List<AppItem> apps;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.common_app_wall_list);
	    
	    loadApps();
	}
	
	private void loadApps() {
		listView = (ListView) findViewById(R.id.list_apps);

		apps = new ArrayList<AppItem>();           
		// Must run before the flag checks below. It only ever sets flags to true, so an app
		// removed later still counts as installed for the life of the process.
		AppWallPrefs.refreshInstalledState(this);
		
		// Each block adds an entry only when its flag is false. For example, with only the
		// eye-protection flag set, the list holds four entries and the screenshot entry sits at
		// position 2.
		if (!AppWallPrefs.callBlockerInstalled) {
		    AppItem item = new AppItem(R.drawable.common_logo_callblocker, 
		            getString(R.string.common_appwall_call_blocker), 
		            getString(R.string.common_appwall_call_blocker_description), 
		            "market://details?id=" + "com.jus.rafraichissant");
		    apps.add(item);
		}
		
		if (!AppWallPrefs.appLockInstalled) {
		    AppItem item = new AppItem(R.drawable.common_logo_applock, 
		            getString(R.string.common_appwall_app_lock), 
		            getString(R.string.common_appwall_applock_description), 
		            "market://details?id=" + "com.jus.rafraichissant");
		    apps.add(item);
		}
		
		if (!AppWallPrefs.eyeProtectionInstalled) {
            AppItem item = new AppItem(R.drawable.common_logo_eyeprotection, 
                    getString(R.string.common_appwall_eye_protection), 
                    getString(R.string.common_appwall_eye_protection_description), 
                    "market://details?id=" + "com.qualezo.Filtre");
            apps.add(item);
		}
		
		if (!AppWallPrefs.screenshotInstalled) {
            AppItem item = new AppItem(R.drawable.common_logo_screenshot, 
                    getString(R.string.common_appwall_screenshot), 
                    getString(R.string.common_appwall_screenshot_description), 
                    "market://details?id=" + "couderoute.permis.arabic");
            apps.add(item);
		}
		
		if (!AppWallPrefs.callRecorderInstalled) {
		    AppItem item = new AppItem(R.drawable.common_logo_callrecorder, 
		            getString(R.string.common_appwall_call_recorder), 
		            getString(R.string.common_appwall_call_recorder_description), 
		            "market://details?id=" + "com.cabour.TicTac");
		    apps.add(item);
		}
		
		adapter = new AppWallListAdapter(this, this, apps);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(this);
		
		// Writes both preference flags as false once the list has been built; commit writes them
		// synchronously.
		AppWallPrefs.setFlickerUpdate(this, false);
        AppWallPrefs.setCornerIconShown(this, false);
	}
	
	@Override
    protected Dialog onCreateDialog(int id) {
        // The activity manages no dialogs, so every id yields null.
        return null;
    }

    @Override
	protected void onResume() {
	    super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// The adapter is released before the shared list is cleared and nulled, and onItemClick
		// then ignores any tap.
		if (null != adapter) {
			adapter.release();
			adapter = null;
		}
		
		if (null != apps) {
			apps.clear();
			apps = null;
		}
		
        listView = null;
        
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	    if (null != apps) {
	    	AppItem item = apps.get(position);
	    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
	        this.startActivity(intent);
	    }
	}
}
