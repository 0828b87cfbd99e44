/*
 * Saves the animation-speed spinner choice into the fragment's shared preferences as the selected
 * position, keyed by "speed" plus a suffix.
 */
package com.elnero.space;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class AnimationSpeedSelectedListener implements OnItemSelectedListener {
	
	final AppearanceSettingsFragment fragment;
	private final String suffix;

	AnimationSpeedSelectedListener(AppearanceSettingsFragment fragment, String suffix) {
		this.fragment = fragment;
		this.suffix = suffix;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view,
			int position, long id) {
		// commit() writes synchronously; with suffix "dd" the key is "speeddd", which
		// loadSelections reads back in daydream mode.
		fragment.prefs.edit().putInt("speed" + suffix, position).commit();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}

}
