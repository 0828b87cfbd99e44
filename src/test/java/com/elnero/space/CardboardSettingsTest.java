/*
 * Robolectric tests for the viewer page of the settings dialog. Each test opens the dialog and
 * takes the first pager page. Every control change is followed by a run of the main looper, after
 * which the activity logs the parameter set it handed on under "Cardboard". assertHandedOn reads
 * only the latest such line, so each check sees the effect of the last change alone. DEFAULTS
 * lists a default lens and border in the order the log prints them.
 */
package com.elnero.space;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnero.xl.space.R;
import com.google.cardboard.distortion.DisplayParams;
import com.google.cardboard.distortion.HeadMountedDisplayManager;
import com.google.cardboard.distortion.LensParams;
import com.google.cardboard.distortion.ScreenParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardboardSettingsTest {
	static final float[] DEFAULTS = {0.06f, 0.035f, 0.042f, 0.003f, 0.441f, 0.156f};
	CardboardActivity activity;
	View page;

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Before
	public void openCardboardPage() {
		activity = Robolectric.setupActivity(CardboardActivity.class);
		activity.findViewById(R.id.settingsButton).performClick();
		idle();
		DialogFragment settings = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CardboardSettings");
		page = settings.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView();
	}

	/**
	 * Asserts the last parameter set handed on: vendor and model, the lengths (lens-lens,
	 * bottom-lens, screen-lens, border) in metres with k1, k2, this screen, the correction flag.
	 */
	void assertHandedOn(String viewer, float[] lens, boolean correction) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cardboard");
		// Brackets and commas are stripped and the message is split on single spaces. Tokens 1 and
		// 2 are then vendor and model, tokens 4 to 9 the six numbers, 10 the pixel size as WxH, 11
		// the size in meters and 12 the correction flag. Any change to the log format shifts these
		// indices.
		String[] p = logs.get(logs.size() - 1).msg.replaceAll("[\\[\\],]", "").split(" ");
		assertEquals(viewer, p[1] + " " + p[2]);
		float[] got = new float[6];
		for (int i = 0; i < 6; i++) got[i] = Float.parseFloat(p[4 + i]);
		assertArrayEquals(lens, got, 1e-6f);
		// The expected screen comes from a fresh manager, so the check holds only while the
		// handed-on screen is this device's, unchanged.
		ScreenParams screen = new HeadMountedDisplayManager(activity).getHeadMountedDisplay().getScreen();
		assertEquals(screen.getWidth() + "x" + screen.getHeight(), p[10]);
		assertEquals(screen.getWidthMeters() + "x" + screen.getHeightMeters(), p[11]);
		assertEquals(String.valueOf(correction), p[12]);
	}

	void select(int spinner, int position) {
		((Spinner) page.findViewById(spinner)).setSelection(position);
		idle();
	}

	void type(int field, String text) {
		((EditText) page.findViewById(field)).setText(text);
		idle();
	}

	int visibility(int id) {
		return page.findViewById(id).getVisibility();
	}

	@Test
	public void viewerConfigHandsOnTheDisplayParamsOfThisDevice() {
		// With the viewer config selected, the manual rows stay hidden.
		assertEquals(View.GONE, visibility(R.id.tablerowLensLensDistance));
		DisplayParams display = new HeadMountedDisplayManager(activity).getHeadMountedDisplay();
		LensParams lens = display.getLens();
		float[] k = lens.getDistortion().getCoefficients();
		float[] values = {lens.getInterLensDistance(), lens.getVerticalDistanceToLensCenter(),
				lens.getScreenToLensDistance(), display.getScreen().getBorderSizeMeters(), k[0], k[1]};
		assertArrayEquals(DEFAULTS, values, 1e-6f);
		assertHandedOn(lens.getVendor() + " " + lens.getModel(), values, true);
	}

	@Test
	public void manualConfigHandsOnStoredValuesInMetres() {
		select(R.id.spinnerCardboardConfig, 1);
		assertEquals(View.VISIBLE, visibility(R.id.tablerowLensLensDistance));
		assertEquals(View.VISIBLE, visibility(R.id.tablerowDistortionCoefficients));
		// Switching to manual config keeps the default values, but the logged vendor and model
		// become "? ?".
		assertHandedOn("? ?", DEFAULTS, true);

		type(R.id.editTextLensLensDistance, "6.5");
		type(R.id.editTextK1, "0.3");
		// An empty field and a lone minus sign are not numbers, so the screen-lens and bottom-lens
		// distances keep their previous values.
		type(R.id.editTextScreenLensDistance, "");
		type(R.id.editTextBottomLensDistance, "-");
		// Typed lengths are in centimetres: 6.5 becomes 0.065 m. k1 is taken exactly as typed.
		float[] typed = {0.065f, 0.035f, 0.042f, 0.003f, 0.3f, 0.156f};
		assertHandedOn("? ?", typed, true);

		((CheckBox) page.findViewById(R.id.checkboxApplyDistortionCorrection)).setChecked(false);
		idle();
		// Turning correction off hides the coefficient row, yet the coefficients still travel with
		// the flag set to false.
		assertEquals(View.GONE, visibility(R.id.tablerowDistortionCoefficients));
		assertHandedOn("? ?", typed, false);

		page.findViewById(R.id.buttonCardboardResetManualConfig).performClick();
		idle();
		// Reset fills the fields with defaults in centimetres and turns correction back on.
		assertEquals("6.0", ((EditText) page.findViewById(R.id.editTextLensLensDistance)).getText().toString());
		assertEquals(View.VISIBLE, visibility(R.id.tablerowDistortionCoefficients));
		assertHandedOn("? ?", DEFAULTS, true);
	}

	@Test
	public void inchesMultiplyBy0254AndLabelTheFields() {
		select(R.id.spinnerCardboardConfig, 1);
		assertEquals("cm", ((TextView) page.findViewById(R.id.textViewUnits1)).getText().toString());
		select(R.id.spinnerUnits, 1);
		assertEquals("in", ((TextView) page.findViewById(R.id.textViewUnits1)).getText().toString());
		assertEquals("in", ((TextView) page.findViewById(R.id.textViewUnits2)).getText().toString());
		// In inches each length is multiplied by 0.0254, so 6.0 in gives 0.1524 m. The border and
		// the coefficients keep their values.
		assertHandedOn("? ?", new float[]{6.0f * 0.0254f, 3.5f * 0.0254f, 4.2f * 0.0254f, 0.003f, 0.441f, 0.156f}, true);
	}

	@Test
	public void configureWithoutViewerAppOffersTheCardboardPage() {
		// With no viewer setup app present, configure shows an install dialog. Its positive button
		// opens a web page through a view intent.
		page.findViewById(R.id.buttonConfigureCardboard).performClick();
		idle();
		DialogFragment install = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InstallCardboardDialog");
		AlertDialog dialog = (AlertDialog) install.getDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://google.com/cardboard", opened.getDataString());
	}
}
