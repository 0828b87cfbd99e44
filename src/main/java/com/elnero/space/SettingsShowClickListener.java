/*
 * Animates the daydream settings panel back in and the settings button out, reversing what
 * SettingsTouchListener does on a touch.
 */
package com.elnero.space;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.elnero.xl.space.R;

/**
 * The settings button shows the settings panel again and hides itself.
 */
class SettingsShowClickListener implements View.OnClickListener {
	final SettingsActivityDaydream activity;

	SettingsShowClickListener(SettingsActivityDaydream activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Uses the activity's rootLayout and settingsButton fields directly; each animation starts
		// before that view's visibility change.
		activity.rootLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.daydream_settings_in));
		activity.rootLayout.setVisibility(View.VISIBLE);
		activity.settingsButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.daydream_settings_button_out));
		activity.settingsButton.setVisibility(View.GONE);
	}
}
