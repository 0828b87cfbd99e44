/*
 * Saves the distortion correction checkbox, then re-applies the parameters so the manual branch
 * picks up the new value. It then refreshes the fragment, which shows or hides the coefficient
 * row.
 */
package com.elnero.space;

import android.widget.CompoundButton;

class DistortionCheckListener implements CompoundButton.OnCheckedChangeListener{
	final CardboardFragment owner;
	
	DistortionCheckListener(CardboardFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.prefs.edit().putBoolean("cardboard_distortion_correction", isChecked).commit();
		
		CardboardFragment.applyCardboardParams(owner.getActivity());
		owner.updateViews();
	}
}
