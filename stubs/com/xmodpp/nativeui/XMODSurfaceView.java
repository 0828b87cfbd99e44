// Stand-in for the XMOD engine's surface view (the native renderer is not to be had here): a plain
// SurfaceView that logs when it renders and in which mode.
package com.xmodpp.nativeui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

public class XMODSurfaceView extends SurfaceView {
	public static class Surface {
		public void setMode(int mode) {
			Log.i("XMODSurfaceView", "mode " + mode);
		}
	}

	final Surface surface = new Surface();

	public XMODSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Surface getSurface() {
		return surface;
	}

	public void pause() {
		Log.i("XMODSurfaceView", "pause");
	}

	public void resume() {
		Log.i("XMODSurfaceView", "resume");
	}
}
