/*
 * Dialog shown when a license check fails. It shows the error code after the failure caption and
 * offers Retry, which reruns the check on the host activity, or Cancel.
 */
package com.elnero.space;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elnero.xl.space.R;

public class LicenseFailedDialog extends android.support.v4.app.DialogFragment {
	/**
	 * Activity passed to LicenseHelper.runLicenseCheck when Retry is pressed.
	 */
	android.support.v4.app.FragmentActivity host;
	int errorCode;
	public LicenseFailedDialog(android.support.v4.app.FragmentActivity host, int code){
		this.host = host;
		errorCode = code;
	}
	@Override
	public void onPause() {
		super.onPause();
		// Dismissed on every pause, so the dialog never stays shown after its activity pauses.
		dismiss();
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		
		View view = inflater.inflate(R.layout.activity_license_check_failed, null);
		
		((TextView)view.findViewById(R.id.textViewLicensingFailedCaption)).setText(getString(R.string.license_check_failed) + " " +  errorCode);
		((TextView)view.findViewById(R.id.textViewLicensingFailedDescription)).setMovementMethod(LinkMovementMethod.getInstance());
		
		builder.setView(view)
		.setPositiveButton("Retry", new RetryClickListener(this))
		.setNegativeButton(android.R.string.cancel, new EmptyDialogClickListener(this));
		
		return builder.create();
	}
}
