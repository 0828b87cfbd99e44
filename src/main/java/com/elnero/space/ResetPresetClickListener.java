/*
 * Asks for confirmation before resetting the preset view: a click shows a ConfirmDialogFragment
 * whose ResetPresetConfirmListener performs the reset on confirm.
 */
package com.elnero.space;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;

import com.elnero.xl.space.R;

class ResetPresetClickListener implements OnClickListener {
	
	final AppearanceSettingsFragment fragment;

	ResetPresetClickListener(AppearanceSettingsFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onClick(View arg0) {
		DialogFragment dialog = new ConfirmDialogFragment(fragment.getString(R.string.reset_preset), new ResetPresetConfirmListener(this));
		// Any exception while showing the dialog is caught and ignored, so the click then has no
		// effect.
		try {
			dialog.show(fragment.getActivity().getSupportFragmentManager(), "reset_preset");
		} catch (Exception e) {
			
		}
	}
}
