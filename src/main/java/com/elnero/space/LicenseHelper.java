/*
 * Keeps one process-wide flag that becomes true on the first licensed answer from the server and
 * is never cleared afterwards.
 */
package com.elnero.space;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.android.vending.licensing.LicenseServer;

/**
 * Asks the licence server and keeps an allowed answer for the rest of the process.
 */
public class LicenseHelper {
	private static boolean licensed = false;

	/**
	 * Reads only the flag: the context is unused and no server call is made.
	 */
	static boolean isLicensed(Context context) {
		return licensed;
	}

	private static int check(Context context) {
		int code = LicenseServer.checkLicense(context.getPackageName());
		if (code == LicenseServer.LICENSED) licensed = true;
		return code;
	}

	static void verifyLicense(Context context) {
		check(context);
	}

	/**
	 * Like verifyLicense, but a refusal shows LicenseFailedDialog with its code on the host.
	 */
	static void runLicenseCheck(FragmentActivity host) {
		int code = check(host);
		// Tests the flag rather than code, so an earlier licensed answer hides the dialog even
		// when this check refuses.
		if (!licensed) new LicenseFailedDialog(host, code).show(host.getSupportFragmentManager(), "LicenseFailedDialog");
	}
}
