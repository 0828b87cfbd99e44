/*
 * Robolectric tests for the launcher's three buttons. The wallpaper button opens the live
 * wallpaper chooser preset to this app's wallpaper. The viewer button starts the viewer activity,
 * and the daydream button opens the dream settings. A new activity is set up for each button
 * because the wallpaper and daydream buttons finish it.
 */
package com.elnero.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.elnero.xl.space.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
	@Test
	public void buttonsOpenTheirScreens() {
		LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
		activity.findViewById(R.id.wallpaper_button).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
		assertEquals(new ComponentName("com.elnero.xl.space", "com.elnero.space.Wallpaper"),
				chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
		assertTrue(activity.isFinishing());

		activity = Robolectric.setupActivity(LauncherActivity.class);
		activity.findViewById(R.id.cardboard_button).performClick();
		assertEquals(CardboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity = Robolectric.setupActivity(LauncherActivity.class);
		activity.findViewById(R.id.daydream_button).performClick();
		assertEquals("android.settings.DREAM_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unavailableChoosersFallBackToToasts() {
		LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
		// With activity checking on, an intent that no installed activity resolves makes
		// startActivity fail. The launcher answers that failure with a toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.daydream_button).performClick();
		assertEquals(activity.getString(R.string.no_daydream), ShadowToast.getTextOfLatestToast());
		// A missing dream screen leaves the launcher open, while a missing wallpaper chooser still
		// finishes it.
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.wallpaper_button).performClick();
		// The toast starts with the wallpaper hint and may carry more text after it.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.i_am_a_wallpaper)));
		assertTrue(activity.isFinishing());
	}
}
