/*
 * On confirmation, records the current time in milliseconds under "setview" in the preferences of
 * the click listener's fragment and shows a short toast; cancelling does nothing.
 */
package com.elnero.space;

import android.widget.Toast;

import com.elnero.xl.space.R;

class SetPresetConfirmListener implements ConfirmationListener {
	
	final SetPresetClickListener setListener;
	
	SetPresetConfirmListener(SetPresetClickListener setListener) {
		this.setListener = setListener;

	}
	
	@Override
	public void onConfirm() {
		setListener.fragment.prefs.edit().putLong("setview", System.currentTimeMillis()).commit();
		// The toast is shown only after commit() has returned.
		Toast toast = Toast.makeText(setListener.fragment.getActivity(), setListener.fragment.getString(R.string.preset_set), Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public void onCancel() {
		
	}
}
