/*
 * Measures a page's layout at the screen's width and stores its height in the container's layout
 * parameters when that height is larger.
 */
package com.elnero.space;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

/**
 * A page that makes the pager it was created in tall enough to show it. Subclasses set container
 * in onCreateView and then call resizeToFit with their layout.
 */
public class ResizingDialogFragment extends DialogFragment {
	protected ViewGroup container;

	protected void resizeToFit(View view) {
		// Width is capped at the screen width and height is unbounded, so the view reports its
		// full natural height.
		view.measure(MeasureSpec.makeMeasureSpec(view.getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// container must already be set, or this throws a NullPointerException.
		ViewGroup.LayoutParams params = container.getLayoutParams();
		// Only grows, so the pager ends up as tall as its tallest page.
		if (params.height < view.getMeasuredHeight()) {
			// For example, a 300 px pager with a 450 px page becomes 450 px; a later 200 px page
			// leaves it at 450 px.
			params.height = view.getMeasuredHeight();
			container.setLayoutParams(params);
		}
	}
}
