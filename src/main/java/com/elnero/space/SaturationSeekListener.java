/*
 * Stores the saturation slider position under "saturation" in the fragment's shared preferences
 * whenever it changes.
 */
package com.elnero.space;

import android.widget.SeekBar;

class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener{
	final GraphicsFragment owner;
	
	SaturationSeekListener(GraphicsFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Calls with fromUser false, such as setProgress from loadSettings, are skipped, so only
		// user drags write.
		if(fromUser)
			owner.prefs.edit().putInt("saturation", progress).commit();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
