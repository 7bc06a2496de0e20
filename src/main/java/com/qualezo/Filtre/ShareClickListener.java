/*
 * Click handler that builds a plain-text share message from the app name and a market details link
 * for this package, then opens a chooser titled with the share string.
 */
package com.qualezo.Filtre;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener{
    final SettingsActivity activity;

    ShareClickListener(SettingsActivity c) {
        activity = c;
    }

    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String name =
                activity.getResources().getString(R.string.app_name);
        String id = activity.getPackageName();
        String url = "market://details?id=" + id;
        // The share message resource is formatted with the app name and the link as its two
        // arguments.
        String text = activity.getResources().
                getString(R.string.
                        common_lang_share_message, name, url);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        String title =
                activity.getResources().getString(R.string.common_lang_share);
        Intent chooser = Intent.createChooser(sendIntent,title);
        activity.startActivity(chooser);
    }

}
