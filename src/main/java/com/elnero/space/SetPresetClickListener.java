/*
 * Asks for confirmation before saving the preset view: a click shows a ConfirmDialogFragment whose
 * SetPresetConfirmListener records it on confirm.
 */
package com.elnero.space;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;

import com.elnero.xl.space.R;

class SetPresetClickListener implements OnClickListener {
	
	final AppearanceSettingsFragment fragment;
	
	SetPresetClickListener(AppearanceSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DialogFragment dialog = new ConfirmDialogFragment(fragment.getString(R.string.set_preset), new SetPresetConfirmListener(this));
		// Any exception while showing the dialog is caught and ignored, so the click then has no
		// effect.
		try {
			dialog.show(fragment.getActivity().getSupportFragmentManager(), "set_preset");
		} catch (Exception e) {
			
		}
	}
}
