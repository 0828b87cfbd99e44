/*
 * Stores the drift correction checkbox under "drift_correction". Unlike the distortion box, it
 * does not re-apply parameters or refresh the views.
 */
package com.elnero.space;

import android.widget.CompoundButton;

class DriftCorrectionListener implements CompoundButton.OnCheckedChangeListener{
	final CardboardFragment owner;
	
	DriftCorrectionListener(CardboardFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.prefs.edit().putBoolean("drift_correction", isChecked).commit();
	}
}
