// Stand-in for the licence server, which cannot be reached here: it refuses every check.
package com.android.vending.licensing;

import android.util.Log;

public class LicenseServer {
	public static final int LICENSED = 0x0100;
	public static final int NOT_LICENSED = 0x0231;

	public static int checkLicense(String packageName) {
		Log.i("LicenseServer", "refused " + packageName);
		return NOT_LICENSED;
	}
}
