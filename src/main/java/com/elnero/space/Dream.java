/*
 * Daydream service. On creation it loads the native library and marks the app licensed when
 * LicenseHelper says so. While the "firstlaunch" preference is still true (true when unset), it
 * opens SettingsActivity in a new task. SettingsActivity.onResume writes that flag false, so this
 * opening stops once settings have resumed once. While dreaming, it tells any live wallpaper
 * engine that it is hidden, and records the state in a static flag.
 */
package com.elnero.space;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import com.xmodpp.core.App;
import com.xmodpp.core.LibraryLoader;
import com.xmodpp.nativeui.XMODDreamService;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class Dream extends XMODDreamService
{
	/**
	 * Static and unsynchronised. Set true after the superclass start call and false right after
	 * the stop call.
	 */
	static boolean dreaming = false;

	@Override
	public void onCreate()
	{
		super.onCreate();
		LibraryLoader.load(getApplicationContext(),"libMyApplication");

		// Mark the app as licensed on licensed versions
		if (LicenseHelper.isLicensed(getApplicationContext())) App.SetLicensed();
		
		// Show settings on first Daydream
		if(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("firstlaunch", true))
		{
			Intent settingsIntent = new Intent(getApplicationContext(), SettingsActivity.class);
			
			// Start the settings in a new task
			settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(settingsIntent);
		}
	}

    @Override
    public void onDreamingStarted()
    {
    	// Hides the wallpaper engine before dreaming starts. getEngine is called again on each use
    	// instead of being kept in a field, so it is null-checked first.
    	if(Wallpaper.getEngine()!=null) Wallpaper.getEngine().onVisibilityChanged(false);
    	
        super.onDreamingStarted();
    	dreaming = true;
    }

    @Override
    public void onDreamingStopped()
    {
        super.onDreamingStopped();
        dreaming = false;
    	// Shows the engine again only when its isVisible reports true.
    	if(Wallpaper.getEngine()!=null) if(Wallpaper.getEngine().isVisible()) Wallpaper.getEngine().onVisibilityChanged(true);
    }    

}
