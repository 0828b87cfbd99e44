/*
 * Stores the initial-view position under "view" plus a suffix and toggles related parts of the
 * appearance page to match.
 */
package com.elnero.space;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class InitialViewSelectedListener implements OnItemSelectedListener {
	
	final AppearanceSettingsFragment fragment;
	private final String suffix;

	InitialViewSelectedListener(AppearanceSettingsFragment fragment, String suffix) {
		this.fragment = fragment;
		this.suffix = suffix;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view,
			int position, long id) {
		fragment.prefs.edit().putInt("view" + suffix, position).commit();
		// Positions above 4, e.g. 5, show the auto-change row and hide both preset buttons; 0 to 4
		// hide the row and show the buttons. The fragment registers this listener only outside
		// daydream mode, where those buttons exist.
		fragment.autoChangeRow.setVisibility(position > 4 ? View.VISIBLE : View.GONE);
		fragment.customViewSetButton.setVisibility(position > 4 ? View.GONE : View.VISIBLE);
        fragment.customViewResetButton.setVisibility(position > 4 ? View.GONE : View.VISIBLE); 
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}

}
