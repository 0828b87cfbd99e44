/*
 * On a touch while the daydream settings panel is visible, animates the panel out and brings in
 * the settings button that restores it.
 */
package com.elnero.space;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.elnero.xl.space.R;

/**
 * Touching the preview hides the settings panel and shows the settings button. The touch still
 * reaches the preview.
 */
class SettingsTouchListener implements View.OnTouchListener {
	final SettingsActivityDaydream activity;

	SettingsTouchListener(SettingsActivityDaydream activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only while the panel is visible, so the remaining events of a gesture, and any
		// later touches, do not replay the animations.
		if (activity.rootLayout.getVisibility() == View.VISIBLE) {
			activity.rootLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.daydream_settings_out));
			activity.rootLayout.setVisibility(View.GONE);
			activity.settingsButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.daydream_settings_button_in));
			activity.settingsButton.setVisibility(View.VISIBLE);
		}
		return false;
	}
}
