// Stand-in for the XMOD engine's Cardboard add-on (the native engine is not to be had here): logs
// the parameter set the project hands it.
package com.xmodpp.addons.cardboard;

import android.util.Log;

import java.util.Arrays;

public class Cardboard {
	public static void setParams(String vendor, String model, String version, float lensLensDistance,
			float bottomLensDistance, float screenLensDistance, float borderSize, float[] coefficients,
			int widthPixels, int heightPixels, float widthMeters, float heightMeters, boolean distortionCorrection) {
		Log.i("Cardboard", "setParams " + vendor + " " + model + " " + version + " " + lensLensDistance + " "
				+ bottomLensDistance + " " + screenLensDistance + " " + borderSize + " " + Arrays.toString(coefficients)
				+ " " + widthPixels + "x" + heightPixels + " " + widthMeters + "x" + heightMeters + " " + distortionCorrection);
	}
}
