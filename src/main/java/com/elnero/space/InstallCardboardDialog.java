/*
 * Alert dialog fragment with a title and message supplied by the caller. Its OK button runs the
 * supplied listener, and its Cancel button only closes the dialog.
 */
package com.elnero.space;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

class InstallCardboardDialog extends DialogFragment {
	final CardboardFragment owner;
	/**
	 * Set once in the constructor and read only when onCreateDialog builds the dialog.
	 */
	private DialogInterface.OnClickListener listener;
	private String title;
	private String message;
	
	public InstallCardboardDialog(CardboardFragment owner, String title, String message, DialogInterface.OnClickListener listener){
		super();
		this.owner = owner;
		this.listener = listener;
		this.title = title;
		this.message = message;
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		// A null Cancel listener leaves only the default dismiss behaviour.
		builder.setTitle(title).setMessage(message)
		.setPositiveButton(android.R.string.ok, listener)
		.setNegativeButton(android.R.string.cancel, null);
		
		return builder.create();
	}
}
