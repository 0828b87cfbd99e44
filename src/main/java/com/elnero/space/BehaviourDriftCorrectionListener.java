/*
 * Writes the drift correction switch's state to the fragment's shared preferences every time the
 * switch is toggled.
 */
package com.elnero.space;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class BehaviourDriftCorrectionListener implements OnCheckedChangeListener {

	final BehaviourSettingsFragment fragment;

	BehaviourDriftCorrectionListener(BehaviourSettingsFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * commit writes synchronously on the calling thread, and its success result is ignored.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// The key must match the one read in loadSelections. It is shared by both modes.
		fragment.prefs.edit().putBoolean("drift_correction", isChecked)
				.commit();
	}

}
