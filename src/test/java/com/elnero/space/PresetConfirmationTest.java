/*
 * Robolectric tests for the confirmation dialogs behind the set and reset custom view buttons. OK
 * writes the current time under "setview" or "resetview", and set also shows a toast. Cancel
 * writes nothing and shows no toast. JUnit builds a new instance per test, so each test gets its
 * own activity and preferences handle.
 */
package com.elnero.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.elnero.xl.space.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PresetConfirmationTest {
	final SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

	/**
	 * Clicks the button, checks that the dialog asks the given question, clicks the given answer
	 * and checks that the dialog closed. The looper runs after each click because the dialog and
	 * its result are posted.
	 */
	void answer(int button, int question, int answer) {
		activity.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(question), shadowOf(dialog).getMessage().toString());
		dialog.getButton(answer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void okStoresTheSetOrResetTime() {
		answer(R.id.buttonSetCustomView, R.string.set_preset, DialogInterface.BUTTON_POSITIVE);
		// Any positive value passes; the stored time is not compared with a clock.
		assertTrue(prefs.getLong("setview", 0) > 0);
		assertEquals(activity.getString(R.string.preset_set), ShadowToast.getTextOfLatestToast());

		answer(R.id.buttonResetCustomView, R.string.reset_preset, DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs.getLong("resetview", 0) > 0);
	}

	@Test
	public void cancelStoresNothing() {
		answer(R.id.buttonSetCustomView, R.string.set_preset, DialogInterface.BUTTON_NEGATIVE);
		answer(R.id.buttonResetCustomView, R.string.reset_preset, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(prefs.contains("setview") || prefs.contains("resetview"));
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
