// Stand-in for the XMOD engine's LibraryLoader (the native engine is not to be had here): records
// which engine library the project asked for instead of loading it.
package com.xmodpp.core;

import android.content.Context;
import android.util.Log;

public class LibraryLoader {
	public static void load(Context context, String library) {
		Log.i("LibraryLoader", "engine library " + library + " requested by " + context.getPackageName());
	}
}
