/*
 * Builds the wallpaper engine and marks the native app licensed when the cached licence flag is
 * already set.
 */
package com.elnero.space;

import com.xmodpp.core.App;
import com.xmodpp.nativeui.XMODWallpaperEngine;

/**
 * The wallpaper engine; like Dream and CardboardActivity, it hands the licence state to the engine.
 */
class LicensedWallpaperEngine extends XMODWallpaperEngine {
	LicensedWallpaperEngine(Wallpaper service) {
		super(service);
		// No check runs here, so the result depends on an earlier successful verification in this
		// process.
		if (LicenseHelper.isLicensed(service.getApplicationContext())) App.SetLicensed();
	}
}
