/*
 * Daydream form of SettingsActivity. The constructor sets daydreamMode before onCreate, so the
 * superclass loads settings_activity_daydream and skips wallpaper engine calls. After the
 * superclass builds the tabs, it loads the native library, looks up its views, and attaches touch
 * and click listeners that receive this activity. The surface is paused after the superclass pause
 * and set to mode 3 before it resumes.
 */
package com.elnero.space;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.elnero.xl.space.R;
import com.xmodpp.core.LibraryLoader;
import com.xmodpp.nativeui.XMODSurfaceView;

public class SettingsActivityDaydream extends SettingsActivity
{
	XMODSurfaceView surfaceView;
	View settingsButton;
	View tabHostView, rootLayout;
	
	public SettingsActivityDaydream()
	{
		super();
		// Must be set here rather than in onCreate, because the superclass onCreate reads it
		// first.
		daydreamMode = true;	// Daydream mode
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Runs first so the daydream layout is inflated before the views are looked up.
		super.onCreate(savedInstanceState);
		LibraryLoader.load(getApplicationContext(),"libMyApplication");		
		surfaceView = (XMODSurfaceView) findViewById(R.id.surfaceView1);
		settingsButton = findViewById(R.id.settingsButton);
		tabHostView = findViewById(android.R.id.tabhost);
		rootLayout = findViewById(R.id.rl1);
		
		surfaceView.setOnTouchListener(new SettingsTouchListener(this));
		
		settingsButton.setOnClickListener(new SettingsShowClickListener(this));
		
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		surfaceView.pause();

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		surfaceView.getSurface().setMode(3);
		surfaceView.resume();
	}
	

}
