/*
 * Inflates a tab layout, wires its TabHost and ViewPager together through a TabsAdapter, and adds
 * two pages, each created by the child fragment manager when first shown.
 */
package com.elnero.space;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.elnero.xl.space.R;

/**
 * The Cardboard settings dialog: the Cardboard and Graphics pages in tabs over a pager, built like
 * SettingsActivity.setupTabs.
 */
public class SettingsTabsFragment extends DialogFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layoutView = inflater.inflate(R.layout.tabs_layout, container, false);
		TabHost tabHost = (TabHost) layoutView.findViewById(android.R.id.tabhost);
		// A TabHost found in a layout, rather than hosted by a TabActivity, needs setup before any
		// tab is added.
		tabHost.setup();
		ViewPager viewPager = (ViewPager) layoutView.findViewById(R.id.pager);
		// The child fragment manager owns the pages because they live inside this dialog fragment.
		TabsAdapter tabsAdapter = new TabsAdapter(getChildFragmentManager(), tabHost, viewPager);
		// Tab order fixes the pager positions: Cardboard is 0 and Graphics is 1. addTab replaces
		// this text-only indicator with the title and icon, and the null argument means the pages
		// get no arguments.
		tabsAdapter.addTab(tabHost.newTabSpec("Cardboard").setIndicator("Cardboard"), CardboardFragment.class, "Cardboard", R.drawable.ic_cardboard, null);
		tabsAdapter.addTab(tabHost.newTabSpec("Graphics").setIndicator("Graphics"), GraphicsFragment.class, "Graphics", R.drawable.ic_brightness, null);
		return layoutView;
	}
}
