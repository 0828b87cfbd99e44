/*
 * Entry screen that inflates launcher_activity and attaches wallpaper, cardboard and daydream
 * click listeners, each given this activity. On every resume it calls LicenseHelper.verifyLicense
 * until isLicensed reports true.
 */
package com.elnero.space;

import android.app.Activity;
import android.os.Bundle;

import com.elnero.xl.space.R;

public class LauncherActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher_activity);
		findViewById(R.id.wallpaper_button).setOnClickListener(new WallpaperClickListener(this));
		findViewById(R.id.cardboard_button).setOnClickListener(new CardboardClickListener(this));
		findViewById(R.id.daydream_button).setOnClickListener(new DaydreamClickListener(this));
		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Only verify the license when the app is not licensed yet
		if (!LicenseHelper.isLicensed(this)) LicenseHelper.verifyLicense(this);	
		
	}
	

}
