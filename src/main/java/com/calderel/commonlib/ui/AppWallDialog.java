/*
 * Builds a dialog listing up to three promoted apps that are not installed, and opens an app's
 * market page when its row is tapped. createDialog passes each of three package ids through
 * createAppItem, keeps the non-null results, and attaches an AppWallDialogAdapter over them to the
 * inflated list; if no id qualifies it calls release and returns null. The adapter and onItemClick
 * share the items list, so a row position indexes it directly. The close button's
 * ButtonClickListener calls release and then the DialogListener; a later createDialog call
 * rebuilds every view from scratch.
 */
package com.calderel.commonlib.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calderel.commonlib.R;
import com.calderel.commonlib.dialog.DialogBuilder;
import com.calderel.commonlib.util.PackageUtil;

import java.util.ArrayList;
import java.util.List;

public class AppWallDialog implements AdapterView.OnItemClickListener, AppWallCallback {
    /**
     * Package-private so ButtonClickListener can reach it and fire onDismiss after a close.
     */
    DialogListener listener = null;
    private Context context;
    
    private LinearLayout dialogView = null;
    private ListView listView = null;
    private Button button = null;
    
    private AppWallDialogAdapter adapter = null;
    
    /**
     * Entries in the order appId1, appId2, appId3 produced them; shared with the adapter and read
     * by onItemClick, and null after release.
     */
    private List<AppItem> items;
    
    /**
     * The dialog most recently built; it is dismissed and replaced on each createDialog call.
     */
    private Dialog dialog;
    
    public AppWallDialog(Context context, DialogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private AppItem createAppItem(String packageName) {
        AppItem item = null;
        
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        
        if (packageName.equalsIgnoreCase("com.jus.rafraichissant")) {

            if (!PackageUtil.isPackageInstalled(context, packageName)) {
                if (Build.VERSION.SDK_INT >= 15) {
                    item = new AppItem(R.drawable.common_logo_callblocker, 
                            context.getString(R.string.common_appwall_call_blocker), 
                            context.getString(R.string.common_appwall_call_blocker_description), 
                            "market://details?id=" + "com.jus.rafraichissant");
                }
            }
        } else if (packageName.equalsIgnoreCase("com.jus.rafraichissant")) {

            if (!PackageUtil.isPackageInstalled(context, packageName)) {
                if (Build.VERSION.SDK_INT >= 15) {
                    item = new AppItem(R.drawable.common_logo_applock, 
                            context.getString(R.string.common_appwall_app_lock), 
                            context.getString(R.string.common_appwall_applock_description), 
                            "market://details?id=" + "com.jus.rafraichissant");
                }
            }
        } else if (packageName.equalsIgnoreCase("com.cabour.TicTac")) {
            if (!PackageUtil.isPackageInstalled(context, packageName)) {
                item = new AppItem(R.drawable.common_logo_callrecorder, 
                        context.getString(R.string.common_appwall_call_recorder), 
                        context.getString(R.string.common_appwall_call_recorder_description), 
                        "market://details?id=" + "com.cabour.TicTac");
            }
        } else if (packageName.equalsIgnoreCase("com.qualezo.Filtre")) {
            if (!PackageUtil.isPackageInstalled(context, packageName)) {
                item = new AppItem(R.drawable.common_logo_eyeprotection, 
                        context.getString(R.string.common_appwall_eye_protection), 
                        context.getString(R.string.common_appwall_eye_protection_description), 
                        "market://details?id=" + "com.qualezo.Filtre");
            }
        } else if (packageName.equalsIgnoreCase("com.cabour.TicTac")) {
            if (!PackageUtil.isPackageInstalled(context, packageName)) {
                item = new AppItem(R.drawable.common_logo_qrbarcode_scanner, 
                        context.getString(R.string.common_appwall_qr_barcode_scanner), 
                        context.getString(R.string.common_appwall_qr_barcode_scanner_description), 
                        "market://details?id=" + "com.cabour.TicTac");
            }
        } else if (packageName.equalsIgnoreCase("couderoute.permis.arabic")) {
            if (!PackageUtil.isPackageInstalled(context, packageName)) {
                // This entry's description is a literal blank string, not a string resource.
                item = new AppItem(R.drawable.common_logo_boostclean, 
                        context.getString(R.string.common_appwall_boost_clean), 
                        "  ", 
                        "market://details?id=" + "couderoute.permis.arabic");
            }
        }
        
        return item;
    }
    
    /**
     * Builds a new dialog from up to three package ids, dismissing any earlier one first, and uses
     * closeMessage as the button text. Example: if appId1 is installed and appId2 and appId3 are
     * both eligible, the list holds two entries and position 0 is appId2's. Returns null, after
     * calling release, when no id yields an entry, so the caller must check for null.
     */
    public Dialog createDialog(String appId1, String appId2, String appId3, String closeMessage) {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because the whole view becomes the dialog's content through
        // DialogBuilder.setView.
        dialogView = (LinearLayout) inflater.inflate(R.layout.common_app_wall_dialog_list, null);
        
        listView = (ListView) dialogView.findViewById(R.id.app_wall_dialog_list_apps);
        
        button = (Button) dialogView.findViewById(R.id.app_wall_dialog_button);
        button.setText(closeMessage);
        button.setOnClickListener(new ButtonClickListener(this));
        
        items = new ArrayList<AppItem>();
        
        AppItem item1 = createAppItem(appId1);
        if (item1 != null) {
            items.add(item1);
        }
        
        AppItem item2 = createAppItem(appId2);
        if (item2 != null) {
            items.add(item2);
        }
        
        AppItem item3 = createAppItem(appId3);
        if (item3 != null) {
            items.add(item3);
        }
        
        // With nothing to show, release clears the state built so far instead of creating an empty
        // dialog.
        if (items.size() <= 0) {
            release();
            return null;
        }
        
        adapter = new AppWallDialogAdapter(this, context, items);
        listView.setAdapter(adapter);
        // This instance handles taps, so a row position resolves against the same items list the
        // adapter displays.
        listView.setOnItemClickListener(this);
    
        dialog = new DialogBuilder(context).setView(dialogView).create();
        
        return dialog;
    }

    /**
     * Dismisses the dialog, releases the adapter and clears the entries. Each step checks for
     * null, so a second call does nothing. The adapter is released before the shared list is
     * cleared.
     */
    public void release() {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        
        if (null != adapter) {
            adapter.release();
            adapter = null;
        }
        
        if (null != items) {
            items.clear();
            items = null;
        }
        
        listView = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // After release, items is null, so a late tap is ignored rather than opening a page.
        if (null != items) {
            AppItem item = items.get(position);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
            context.startActivity(intent);
        }
    }

}
