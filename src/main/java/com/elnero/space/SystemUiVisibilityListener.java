/*
 * Watches the CardboardActivity's system UI visibility and, through the handler, asks the activity
 * to hide the bars again.
 */
package com.elnero.space;

import android.os.Handler;
import android.view.View;

/**
 * When the system bars show again, hides them again a moment later through the handler.
 */
class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener, Runnable {
	final CardboardActivity activity;
	final Handler handler;

	SystemUiVisibilityListener(CardboardActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		// A cleared fullscreen flag means the bars are showing. Each such change posts one more
		// run, delayed by 2000 ms.
		if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) handler.postDelayed(this, 2000);
	}

	@Override
	public void run() {
		// Runs on the handler's thread.
		activity.hideSystemUi();
	}
}
