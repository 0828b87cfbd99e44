/*
 * Robolectric tests for the wallpaper settings activity. The first checks the four tabs and that
 * the chosen tab survives recreation. The second changes every bar, spinner and checkbox, checks
 * each value lands in default shared preferences under its key, then reopens the activity to see
 * the values come back. The third attaches a live wallpaper engine as a preview and checks that it
 * follows the activity's resume and pause. It also checks that a touch outside the window finishes
 * the activity.
 */
package com.elnero.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.elnero.xl.space.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabsTest {
	/**
	 * BARS, SPINNERS and SPINNER_KEYS are index-aligned: entry i of a control list goes with entry
	 * i of its key list. Reordering one list without the others breaks the checks.
	 */
	static final int[] BARS = {R.id.seekBarBrightness, R.id.seekBarSaturation, R.id.seekBarR, R.id.seekBarG, R.id.seekBarB, R.id.seekBarParallaxStrength};
	static final int[] SPINNERS = {R.id.spinnerDetails, R.id.spinnerInitialView, R.id.spinnerAnimationType, R.id.spinnerAnimationSpeed,
			R.id.spinnerFlyIn, R.id.spinnerFadeIn, R.id.spinnerAutoChange, R.id.spinnerMoveZoomOptions, R.id.spinnerSwipeMode, R.id.spinnerConstraints};
	static final String[] SPINNER_KEYS = {"details", "view", "anim", "speed", "flyin", "fade", "auto", "tap", "swipe", "lockaxis"};

	/**
	 * Runs the main looper after setup so posted page and tab work is done before the test looks
	 * at views.
	 */
	static SettingsActivity open() {
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void fourTabsInfoFirstAndTheSavedTabComesBack() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		SettingsActivity activity = controller.get();
		// The tab host and the pager move together: each tab index equals the pager's current
		// item.
		assertEquals(4, activity.viewPager.getAdapter().getCount());
		assertEquals("Info", activity.tabHost.getCurrentTabTag());
		assertTrue(activity.findViewById(R.id.textViewAppName).isShown());

		String[] tags = {"Info", "Graphics", "Appearance", "Behaviour"};
		for (int i = 0; i < tags.length; i++) {
			activity.tabHost.setCurrentTab(i);
			assertEquals(tags[i], activity.tabHost.getCurrentTabTag());
			assertEquals(i, activity.viewPager.getCurrentItem());
		}
		// Recreation restores the last tab, Behaviour at index 3, rather than returning to Info.
		activity = controller.recreate().get();
		assertEquals("Behaviour", activity.tabHost.getCurrentTabTag());
		assertEquals(3, activity.viewPager.getCurrentItem());
	}

	@Test
	public void controlsStoreTheirKeysAndReopenedPagesShowThem() {
		SettingsActivity activity = open();
		// Before any change, the auto-change row is hidden and the set custom view button is
		// shown.
		assertFalse(shown(activity, R.id.tableRowAutoChange));
		assertTrue(shown(activity, R.id.buttonSetCustomView));
		// A key press is a user change, as a drag would be: each bar steps up from its default.
		int[] barValues = new int[BARS.length];
		for (int i = 0; i < BARS.length; i++) {
			SeekBar bar = (SeekBar) activity.findViewById(BARS[i]);
			bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
			// The progress after one step is recorded rather than assumed. The stored preferences
			// and the reopened bars must both match it.
			barValues[i] = bar.getProgress();
		}
		// Brightness is the one bar whose stepped value is pinned, at 51.
		assertEquals(51, barValues[0]);
		// Initial view first: only a view past 4 shows the auto-change row.
		int[] chosen = {2, 6, 1, 3, 0, 1, 3, 2, 1, 0};
		for (int i = 0; i < SPINNERS.length; i++) {
			((Spinner) activity.findViewById(SPINNERS[i])).setSelection(chosen[i]);
			// Each selection is stored through a posted callback, so the looper runs after every
			// one.
			shadowOf(Looper.getMainLooper()).idle();
		}
		activity.findViewById(R.id.checkboxParallaxInvert).performClick();
		activity.findViewById(R.id.checkboxDriftCorrection).performClick();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		String[] barKeys = {"brightness", "saturation", "color_r", "color_g", "color_b", "parallax_strength"};
		for (int i = 0; i < barKeys.length; i++) assertEquals(barKeys[i], barValues[i], prefs.getInt(barKeys[i], -1));
		for (int i = 0; i < SPINNER_KEYS.length; i++) assertEquals(SPINNER_KEYS[i], chosen[i], prefs.getInt(SPINNER_KEYS[i], -1));
		// One click on the invert checkbox stores this value under parallax_direction.
		assertEquals(3, prefs.getInt("parallax_direction", -1));
		assertTrue(prefs.getBoolean("drift_correction", false));
		// Finishing the activity leaves the preferences in place for the next instance to read.
		activity.finish();

		SettingsActivity reopened = open();
		for (int i = 0; i < BARS.length; i++) assertEquals(barValues[i], ((SeekBar) reopened.findViewById(BARS[i])).getProgress());
		for (int i = 0; i < SPINNERS.length; i++) assertEquals(SPINNER_KEYS[i], chosen[i], ((Spinner) reopened.findViewById(SPINNERS[i])).getSelectedItemPosition());
		assertTrue(((CheckBox) reopened.findViewById(R.id.checkboxParallaxInvert)).isChecked());
		assertTrue(((CheckBox) reopened.findViewById(R.id.checkboxDriftCorrection)).isChecked());
		// The stored initial view of 6 brings the auto-change row back on reopening, and both
		// custom view buttons are hidden.
		assertTrue(shown(reopened, R.id.tableRowAutoChange));
		assertFalse(shown(reopened, R.id.buttonSetCustomView) || shown(reopened, R.id.buttonResetCustomView));
	}

	@Test
	public void previewEngineFollowsResumeAndPauseAndATapOutsideCloses() throws Exception {
		WallpaperService.Engine engine = Robolectric.setupService(Wallpaper.class).onCreateEngine();
		// The host's part, which Robolectric never does: attach the engine as a preview.
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		Class<?> wrapperClass = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
		Object wrapper = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapperClass);
		Field isPreview = wrapperClass.getDeclaredField("mIsPreview");
		isPreview.setAccessible(true);
		isPreview.setBoolean(wrapper, true);
		Field attached = WallpaperService.Engine.class.getDeclaredField("mIWallpaperEngine");
		attached.setAccessible(true);
		attached.set(engine, wrapper);
		try {
			ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).create().start().resume();
			// Resume makes the preview engine log visible true, and pause then adds visible false,
			// in that order.
			assertEquals(List.of("visible true"), engineLog());
			controller.pause();
			assertEquals(List.of("visible true", "visible false"), engineLog());
			assertTrue(ShadowLog.getLogsForTag("App").isEmpty());

			SettingsActivity activity = controller.resume().get();
			// A touch reported outside the window closes the activity.
			activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
			assertTrue(activity.isFinishing());
		} finally {
			// The engine is destroyed even when a check fails.
			engine.onDestroy();
		}
	}

	/**
	 * Collects every engine message in order, so a check can compare the whole sequence.
	 */
	static List<String> engineLog() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XMODWallpaperEngine")) messages.add(item.msg);
		return messages;
	}
}
