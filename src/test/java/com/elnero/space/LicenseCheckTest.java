/*
 * Robolectric tests of the licence check that runs when a settings or viewer activity starts. In
 * this environment the check is refused with NOT_LICENSED, and the activity shows a dialog naming
 * that code. Retry builds a fresh dialog, and cancel only dismisses it.
 */
package com.elnero.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.android.vending.licensing.LicenseServer;
import com.elnero.xl.space.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckTest {
	/**
	 * The refusal dialog is posted to the main looper, so the looper runs before the latest dialog
	 * is read.
	 */
	static AlertDialog shownDialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void refusalShowsTheDialogWithItsCode() {
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		AlertDialog dialog = shownDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.license_check_failed) + " " + LicenseServer.NOT_LICENSED,
				((TextView) dialog.findViewById(R.id.textViewLicensingFailedCaption)).getText().toString());
		assertFalse(LicenseHelper.isLicensed(activity));
		assertTrue(ShadowLog.getLogsForTag("App").isEmpty());
	}

	@Test
	public void retryChecksAgainAndCancelOnlyCloses() {
		CardboardActivity activity = Robolectric.setupActivity(CardboardActivity.class);
		AlertDialog first = shownDialog();
		first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog second = shownDialog();
		// Retry runs the check again, and its refusal shows a new dialog rather than reusing the
		// first.
		assertNotSame(first, second);
		assertTrue(second.isShowing());

		second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(second.isShowing());
		// Cancel dismisses the dialog but leaves the activity open.
		assertFalse(activity.isFinishing());
		assertTrue(ShadowLog.getLogsForTag("App").isEmpty());
	}
}
