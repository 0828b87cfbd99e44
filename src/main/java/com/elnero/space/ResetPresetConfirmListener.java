/*
 * On confirmation, writes the current time in milliseconds under "resetview" through the click
 * listener's fragment preferences; cancelling does nothing.
 */
package com.elnero.space;

class ResetPresetConfirmListener implements ConfirmationListener {
	
	final ResetPresetClickListener resetListener;
	
	ResetPresetConfirmListener(ResetPresetClickListener resetListener) {
		this.resetListener = resetListener;

	}
	
	@Override
	public void onConfirm() {
		resetListener.fragment.prefs.edit().putLong("resetview", System.currentTimeMillis()).commit();
	}

	@Override
	public void onCancel() {
		
	}
}
