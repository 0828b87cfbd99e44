/*
 * Tries to open the live wallpaper preview for this app's Wallpaper service. If that fails, it
 * opens the general live wallpaper chooser with a toast naming the app to pick. If that also
 * fails, it shows a plain toast. The launcher activity is finished in every case.
 */
package com.elnero.space;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elnero.xl.space.R;

class WallpaperClickListener implements View.OnClickListener{
	final LauncherActivity activity;
	
	WallpaperClickListener(LauncherActivity activity){
		this.activity = activity;
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		try {
			// The extra names the component built from this package and
			// com.elnero.space.Wallpaper, so the preview opens directly on it.
			activity.startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
				.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
				.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
				.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
				.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", 
					new ComponentName(activity.getPackageName(), "com.elnero.space.Wallpaper")));
		} catch(Exception e) {
			try {
				Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				activity.startActivity(intent);
				
				// Inflates a custom toast view that shows the guide text followed by the quoted
				// app name.
				Toast t = new Toast(activity);
				t.setDuration(Toast.LENGTH_LONG);
				t.setView(activity.getLayoutInflater().inflate(R.layout.pick_wallpaper_toast, null));
				((TextView)t.getView().findViewById(R.id.textViewPickWallpaperToast)).setText(activity.getString(R.string.pick_wallpaper_guide)  + " \"" + activity.getString(R.string.app_name) + "\"");
				
				t.show();
			}
			catch(Exception t) {
				Toast.makeText(activity, activity.getString(R.string.i_am_a_wallpaper)  + " \"" + activity.getString(R.string.app_name) + "\"", Toast.LENGTH_LONG).show();
			}
		}
		// Runs after either branch, including when both launches failed.
		activity.finish();
	}
}
