/*
 * Tabbed settings screen. onCreate picks the daydream or wallpaper layout, connects a TabHost and
 * ViewPager through a TabsAdapter, adds four fixed tabs and restores the last tab tag from saved
 * state. The window lets outside touches through and finishes when one arrives. Outside daydream
 * mode, it shows and hides a previewing wallpaper engine on resume, pause and focus, and keeps the
 * static settingsVisible flag in step. Every resume clears the "firstlaunch" preference that Dream
 * reads and starts a license check while unlicensed.
 */
package com.elnero.space;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TabHost;

import com.elnero.xl.space.R;
import com.xmodpp.nativeui.XMODWallpaperEngine;

@SuppressLint("NewApi")
public class SettingsActivity extends FragmentActivity
{
	protected TabHost tabHost;
	protected ViewPager viewPager;
	protected TabsAdapter tabsAdapter;
	protected XMODWallpaperEngine wallpaperEngine=null;
	protected SharedPreferences preferences;
	/**
	 * Static, so it can be read without an instance. It is written only outside daydream mode:
	 * true at the end of onResume, false in onPause.
	 */
	public static boolean settingsVisible = false;
	/**
	 * Subclasses set this in their constructor, before onCreate reads it. SettingsActivityDaydream
	 * sets it true, which picks the daydream layout and skips every wallpaper engine call here.
	 */
	protected boolean daydreamMode = false;
	protected boolean unusedFlag=false;
	
	boolean isDaydreamMode()
	{
		return daydreamMode;
	}
	
	public void setupTabs()
	{
		// Tabs appear in the order added. Each tag given to newTabSpec is what onSaveInstanceState
		// stores and setCurrentTabByTag matches, so a saved state holding a renamed tag finds no
		// tab.
		tabsAdapter.addTab(tabHost.newTabSpec("Info").setIndicator("Info"), InfoFragment.class, "Info",R.drawable.ic_info,null);
		tabsAdapter.addTab(tabHost.newTabSpec("Graphics").setIndicator("Graphics"), GraphicsFragment.class, "Graphics",R.drawable.ic_brightness,null);
		tabsAdapter.addTab(tabHost.newTabSpec("Appearance").setIndicator("Appearance"), AppearanceSettingsFragment.class, "Appearance",R.drawable.ic_menu_preferences,null);
		tabsAdapter.addTab(tabHost.newTabSpec("Behaviour").setIndicator("Behaviour"), BehaviourSettingsFragment.class, "Behaviour",R.drawable.ic_menu_preferences,null);
	}
	
	  @Override
	  protected void onCreate(Bundle savedInstanceState) 
	  {
	    super.onCreate(savedInstanceState);

	    // Let touches outside the window pass through and report them to this activity
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        
        if (isDaydreamMode())
        {
            setContentView(R.layout.settings_activity_daydream);		// Daydream mode show settings
        }
        else
        {
        	// The engine is fetched once here. onPause and onResume use this cached reference,
        	// while onWindowFocusChanged fetches it again.
        	wallpaperEngine=Wallpaper.getEngine();
            setContentView(R.layout.settings_activity);
        }

        tabHost = (TabHost)findViewById(android.R.id.tabhost);
        // setup is required before adding tabs when the TabHost comes from findViewById rather
        // than a TabActivity.
        tabHost.setup();

        viewPager = (ViewPager)findViewById(R.id.pager);
        // With a limit of 10 and only four tabs, every page's fragment is kept alive while
        // swiping.
        viewPager.setOffscreenPageLimit(10);

        tabsAdapter = new TabsAdapter(getSupportFragmentManager(), tabHost, viewPager);
        
        setupTabs();
        
        // On first creation there is no saved tab, so the TabHost keeps its default selection.
        if(savedInstanceState!=null)
        {
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
  	  }

	  @Override
	  protected void onPause()
	  {
		  super.onPause();

	        if(!isDaydreamMode())
	        {
	        	// Only a preview engine is told it is hidden; a non-preview engine is left as it
	        	// is.
	        	if(wallpaperEngine!=null) if(wallpaperEngine.isPreview()) wallpaperEngine.onVisibilityChanged(false);
	        	settingsVisible = false;
	        }
	  }
	  
	  @Override
	  protected void onResume()
	  {
	    super.onResume();
	    
		// Only run the license check when the app is not licensed yet
		if (!LicenseHelper.isLicensed(this)) LicenseHelper.runLicenseCheck(this);	

	    // Written synchronously on every resume; after this, Dream no longer opens settings when
	    // it is created.
	    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("firstlaunch", false).commit();

	    if(!isDaydreamMode())
	    {
	    	// Counterpart of onPause: a preview engine is shown again.
	    	if(wallpaperEngine!=null) if(wallpaperEngine.isPreview()) wallpaperEngine.onVisibilityChanged(true);
			WindowManager.LayoutParams wmlp = getWindow().getAttributes();
			// Recentres the window and sets FLAG_NOT_TOUCH_MODAL again on each resume, then raises
			// settingsVisible last.
			wmlp.gravity = Gravity.CENTER;
			getWindow().setAttributes(wmlp);
	    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
	    	settingsVisible = true;
	    }
	  }
	  
	  @Override
	  protected void onSaveInstanceState(Bundle outState)
	  {
	      super.onSaveInstanceState(outState);
	      // Read back in onCreate to reselect the same tab after recreation.
	      outState.putString("tab", tabHost.getCurrentTabTag());
	  }

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
	    // ACTION_OUTSIDE arrives only because of FLAG_WATCH_OUTSIDE_TOUCH set in onCreate; a touch
	    // outside the window closes settings.
	    if(MotionEvent.ACTION_OUTSIDE == event.getAction())
	    {
	        finish();
	        return true;
	    }
	    return super.onTouchEvent(event);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
	    super.onWindowFocusChanged(hasFocus);
	    if(!isDaydreamMode())
	    {
	    	if(hasFocus)
	    	{
	    		// Uses the current engine rather than the cached one, and shows it whether or not
	    		// it is a preview; losing focus does nothing.
	    		XMODWallpaperEngine w=Wallpaper.getEngine();
	    		if(w!=null) w.onVisibilityChanged(true);
	    	}
	    }
	}
}
