// Stand-in for the XMOD engine's wallpaper service (the native engine is not to be had here):
// knows the engine in use.
package com.xmodpp.nativeui;

import android.service.wallpaper.WallpaperService;

public abstract class XMODWallpaperService extends WallpaperService {
	static XMODWallpaperEngine engine;

	public static XMODWallpaperEngine getEngine() {
		return engine;
	}
}
