/*
 * Stores the blue slider position under "color_b" in the fragment's shared preferences whenever it
 * changes.
 */
package com.elnero.space;

import android.widget.SeekBar;

class BlueSeekListener implements SeekBar.OnSeekBarChangeListener{
	final GraphicsFragment owner;
	
	BlueSeekListener(GraphicsFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Calls with fromUser false, such as setProgress from loadSettings, are skipped, so only
		// user drags write.
		if(fromUser)
			owner.prefs.edit().putInt("color_b", progress).commit();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
