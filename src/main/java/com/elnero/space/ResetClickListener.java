/*
 * Restores the manual headset settings to the same defaults applyCardboardParams uses, then
 * refreshes the fragment. The config index itself is left unchanged.
 */
package com.elnero.space;

import android.view.View;

class ResetClickListener implements View.OnClickListener{
	final CardboardFragment owner;
	
	ResetClickListener(CardboardFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.prefs.edit()
		.putInt("cardboard_config_units", 0)
		.putFloat("cardboard_lens_lens_distance", 6.0f)
		.putFloat("cardboard_screen_lens_distance", 4.2f)
		.putFloat("cardboard_bottom_lens_distance", 3.5f)
		.putFloat("cardboard_coeff_1", 0.441f)
		.putFloat("cardboard_coeff_2", 0.156f)
		.putBoolean("cardboard_distortion_correction", true)
		.commit();

		// updateViews sets the text fields, and their LensParamWatchers then save and re-apply the
		// restored values.
		owner.updateViews();
	}
}
