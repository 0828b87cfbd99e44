/*
 * Retry-button handler that reruns LicenseHelper.runLicenseCheck with the activity stored in the
 * failed-license dialog.
 */
package com.elnero.space;

import android.content.DialogInterface;

class RetryClickListener implements android.content.DialogInterface.OnClickListener{
	final LicenseFailedDialog dialog;
	RetryClickListener(LicenseFailedDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// this.dialog is the fragment field, not the DialogInterface parameter of the same name.
		LicenseHelper.runLicenseCheck(this.dialog.host);
	}
}
