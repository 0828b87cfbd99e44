package com.elnero.space;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.elnero.xl.space.R;
import com.google.cardboard.distortion.HeadMountedDisplayManager;
import com.xmodpp.core.App;
import com.xmodpp.core.LibraryLoader;
import com.xmodpp.nativeui.XMODSurfaceView;

/**
 * Full-screen Cardboard view rendered through XMODSurfaceView, with the screen kept on.
 */
@SuppressLint("NewApi")
public class CardboardActivity extends FragmentActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	XMODSurfaceView surfaceView;
	View settingsButton;

	// Helpers
	HeadMountedDisplayManager helper;
	
	/**
	 * Does nothing below Jelly Bean. It is also called on every resume to hide the bars again.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void hideSystemUi()
	{
		// Hide the system navigation menu
		if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.JELLY_BEAN)
		{			
			int flags;
			
			// Hide the system bars in sticky immersive mode.
			// Set the content to appear under the system bars so that the content
			// doesn't resize when the system bars hide and show.
			flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
						
			getWindow().getDecorView().setSystemUiVisibility(flags);
		}
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Load my library
		LibraryLoader.load(getApplicationContext(),"libMyApplication");

		setContentView(R.layout.cardboard_activity);
		
		// Only ever sets the licensed state; an unlicensed result leaves it untouched here.
		if (LicenseHelper.isLicensed(getApplicationContext())) App.SetLicensed();
		
		surfaceView = (XMODSurfaceView) findViewById(R.id.surfaceView1);
		settingsButton = findViewById(R.id.settingsButton);
		settingsButton.setOnClickListener(new CardboardSettingsClickListener(this));
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		hideSystemUi();

		
		// Auto hide nav bar on Jelly Bean up to KitKat
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
		{
			// Add a listener to update the system UI visibility when it changes.
			final Handler handler=new Handler();
			getWindow().getDecorView().setOnSystemUiVisibilityChangeListener
			(
				new SystemUiVisibilityListener(this,handler)
			);
		}

		
	}

	@Override
	protected void onPause()
	{
		// The surface is paused and the listener unregistered before super.onPause, the reverse of
		// onResume.
		surfaceView.pause();
		
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this); 									
				
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		surfaceView.resume();

		// Hide system UI again
		hideSystemUi();
		
		CardboardFragment.applyCardboardParams(this);

		
		// Registered only while resumed.
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);			
				
		// Only run the license check when the app is not licensed yet
		if (!LicenseHelper.isLicensed(this)) LicenseHelper.runLicenseCheck(this);	
		
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String preferenceName)
	{
		
	}
	
}
