/*
 * Saves the parallax strength seek bar value into the behaviour fragment's preferences as the bar
 * moves.
 */
package com.elnero.space;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class ParallaxStrengthListener implements OnSeekBarChangeListener {

	final BehaviourSettingsFragment fragment;

	ParallaxStrengthListener(BehaviourSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Each progress change, whether from the user or from setProgress in loadSelections, is
		// committed at once under "parallax_strength".
		fragment.prefs.edit().putInt("parallax_strength", progress).commit();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
