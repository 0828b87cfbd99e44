/*
 * Holds a LicenseFailedDialog and gives a dialog button a listener whose onClick runs nothing, so
 * pressing that button only dismisses the dialog.
 */
package com.elnero.space;

import android.content.DialogInterface;

/**
 * Cancel of LicenseFailedDialog: the dialog closes by itself and nothing else happens.
 */
class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final LicenseFailedDialog dialog;

	EmptyDialogClickListener(LicenseFailedDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
