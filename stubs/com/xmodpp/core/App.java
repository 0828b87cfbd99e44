// Stand-in for the XMOD engine's App (the native engine is not to be had here): logs the licence
// state the project hands it.
package com.xmodpp.core;

import android.util.Log;

public class App {
	public static void SetLicensed() {
		Log.i("App", "SetLicensed");
	}
}
