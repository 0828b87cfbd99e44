/*
 * Asks the package manager for the activity that answers a MAIN intent in the LAUNCHER category
 * within this app's own package, and builds that class through Robolectric's full create, start
 * and resume setup with the same intent. It then walks the window's decor view depth first and
 * prints the class and text of each visible TextView. Views that are not VISIBLE are skipped along
 * with everything under them.
 */
package com.elnero.space;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric: opens the manifest's launcher entry as a phone's launcher
 * does and prints what the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// With no launcher entry in the manifest this gives null, and the next line then throws a
		// NullPointerException.
		ResolveInfo entry = context.getPackageManager().resolveActivity(intent, 0);
		intent.setClassName(context, entry.activityInfo.name);
		Activity activity = Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
		System.out.println("Screen of " + entry.activityInfo.name + ":");
		print(activity.getWindow().getDecorView(), "");
	}

	static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
	}
}
