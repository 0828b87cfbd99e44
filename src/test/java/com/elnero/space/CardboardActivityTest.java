/*
 * Robolectric test that starts the viewer activity and checks several things in one pass. These
 * are the immersive full-screen flags, the keep-screen-on flag, and a single hand-on of the
 * display parameters logged under "Cardboard". It also checks that the settings dialog opens with
 * its two tabbed pages.
 */
package com.elnero.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;

import com.elnero.xl.space.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CardboardActivityTest {
	@Test
	public void fullScreenKeptOnParamsHandedOnAndSettingsOpenWithBothTabs() {
		CardboardActivity activity = Robolectric.setupActivity(CardboardActivity.class);
		int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		// Masking with the expected bits checks that all four are set while ignoring any other
		// flags the window carries.
		assertEquals(immersive, activity.getWindow().getDecorView().getSystemUiVisibility() & immersive);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(1, ShadowLog.getLogsForTag("Cardboard").size());

		activity.findViewById(R.id.settingsButton).performClick();
		// The dialog is shown through a fragment transaction posted to the main looper, so the
		// looper must run before the fragment can be found.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment settings = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CardboardSettings");
		assertTrue(settings.getDialog().isShowing());
		TabHost tabHost = (TabHost) settings.getDialog().findViewById(android.R.id.tabhost);
		assertEquals("Cardboard", tabHost.getCurrentTabTag());
		tabHost.setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Graphics", tabHost.getCurrentTabTag());
		// Pager pages are found under the adapter's tag scheme: the prefix, the pager id and the
		// position. Positions 0 and 1 therefore name the two tabs' fragments.
		String page = "android:switcher:" + R.id.pager + ":";
		assertTrue(settings.getChildFragmentManager().findFragmentByTag(page + 0) instanceof CardboardFragment);
		assertTrue(settings.getChildFragmentManager().findFragmentByTag(page + 1) instanceof GraphicsFragment);
	}
}
