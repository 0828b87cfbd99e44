/*
 * Two callbacks, one for each button of the confirm dialog.
 */
package com.elnero.space;

/**
 * Answer of a ConfirmDialogFragment.
 */
interface ConfirmationListener {
	void onConfirm();

	void onCancel();
}
