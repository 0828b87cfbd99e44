/*
 * Opens the system screen saver settings from the launcher and finishes the launcher. If no
 * activity handles the action, it shows a toast instead and the launcher stays open.
 */
package com.elnero.space;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elnero.xl.space.R;

class DaydreamClickListener implements View.OnClickListener{
	final LauncherActivity activity;
	
	DaydreamClickListener(LauncherActivity activity){
		this.activity = activity;
	}
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		try {
			// NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack
			// and the recents list.
			Intent dreamSettingsIntent = new Intent("android.settings.DREAM_SETTINGS")
			.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
			.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			
			activity.startActivity(dreamSettingsIntent);
			activity.finish();
			
		}
		catch(Exception e) {
			Toast.makeText(activity, activity.getString(R.string.no_daydream), Toast.LENGTH_LONG).show();
		}
	}
}
