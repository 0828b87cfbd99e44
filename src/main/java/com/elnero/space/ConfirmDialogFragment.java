/*
 * Builds an alert showing the stored message with OK and Cancel buttons. Both buttons report
 * through this class's onClick, which passes the answer on to the listener.
 */
package com.elnero.space;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks the given question; OK confirms and Cancel cancels through the listener.
 */
class ConfirmDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
	private final String message;
	private final ConfirmationListener listener;

	ConfirmDialogFragment(String message, ConfirmationListener listener) {
		this.message = message;
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setMessage(message)
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, this)
				.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button other than OK calls onCancel. Closing with the back key does not go through
		// onClick, so neither listener method is called then.
		if (which == DialogInterface.BUTTON_POSITIVE) listener.onConfirm();
		else listener.onCancel();
	}
}
