/*
 * Robolectric tests for the daydream service and its settings screen. The first test shows that a
 * dream started before settings were ever opened launches the settings activity once. It also
 * shows that dreaming hides the live wallpaper engine and stopping shows it again, judged from the
 * engine's log lines. The others check the preview panel toggle and that the daydream stores its
 * appearance choice under its own key.
 */
package com.elnero.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.elnero.xl.space.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DaydreamTest {
	/**
	 * Returns only the latest engine message, so each check sees the effect of the last dream
	 * callback.
	 */
	static String lastEngineLog() {
		return ShadowLog.getLogsForTag("XMODWallpaperEngine").get(ShadowLog.getLogsForTag("XMODWallpaperEngine").size() - 1).msg;
	}

	@Test
	public void firstDaydreamOpensSettingsAndDreamingHidesTheWallpaper() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Dream dream = Robolectric.setupService(Dream.class);
		Intent settings = shadowOf(app).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
		// A service starts an activity outside any task, so the new-task flag must be set.
		assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Opening the settings once is what keeps the next dream from launching them again.
		Robolectric.setupActivity(SettingsActivity.class);
		Robolectric.setupService(Dream.class);
		assertNull(shadowOf(app).getNextStartedActivity());

		WallpaperService.Engine engine = Robolectric.setupService(Wallpaper.class).onCreateEngine();
		dream.onDreamingStarted();
		assertEquals("visible false", lastEngineLog());
		// Sets the engine's private reported-visible flag through reflection before the dream
		// stops. The next check expects the engine to log visible true.
		Field reported = WallpaperService.Engine.class.getDeclaredField("mReportedVisible");
		reported.setAccessible(true);
		reported.setBoolean(engine, true);
		dream.onDreamingStopped();
		assertEquals("visible true", lastEngineLog());
		assertTrue(ShadowLog.getLogsForTag("App").isEmpty());
		engine.onDestroy();
	}

	@Test
	public void previewTouchHidesThePanelAndTheButtonBringsItBack() {
		SettingsActivityDaydream activity = Robolectric.setupActivity(SettingsActivityDaydream.class);
		View panel = activity.findViewById(R.id.rl1);
		View button = activity.findViewById(R.id.settingsButton);
		long now = SystemClock.uptimeMillis();
		// A touch on the preview surface hides the settings panel and brings out the button.
		// Clicking the button reverses both.
		activity.findViewById(R.id.surfaceView1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, button.getVisibility());

		button.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, button.getVisibility());
	}

	@Test
	public void appearanceChoiceIsStoredUnderItsDaydreamKey() {
		SettingsActivityDaydream activity = Robolectric.setupActivity(SettingsActivityDaydream.class);
		activity.tabHost.setCurrentTabByTag("Appearance");
		shadowOf(Looper.getMainLooper()).idle();
		((Spinner) activity.findViewById(R.id.spinnerAnimationType)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// The daydream screen writes "animdd" and leaves the wallpaper's "anim" key unset, so the
		// two keep separate choices.
		assertEquals(1, prefs.getInt("animdd", -1));
		assertFalse(prefs.contains("anim"));
	}
}
