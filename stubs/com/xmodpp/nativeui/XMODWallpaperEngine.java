// Stand-in for the XMOD engine's wallpaper engine (the native renderer is not to be had here):
// registers itself as the engine in use and logs when it is shown or hidden.
package com.xmodpp.nativeui;

import android.service.wallpaper.WallpaperService;
import android.util.Log;

public class XMODWallpaperEngine extends WallpaperService.Engine {
	public XMODWallpaperEngine(XMODWallpaperService service) {
		service.super();
		XMODWallpaperService.engine = this;
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		Log.i("XMODWallpaperEngine", "visible " + visible);
	}

	@Override
	public void onDestroy() {
		if (XMODWallpaperService.engine == this) XMODWallpaperService.engine = null;
		super.onDestroy();
	}
}
