/*
 * Inflates the info layout and grows the enclosing pager to fit it, as every page of the settings
 * pager does.
 */
package com.elnero.space;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnero.xl.space.R;

/**
 * Info page: the app's name and copyright.
 */
public class InfoFragment extends BaseSettingsFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layoutView = inflater.inflate(R.layout.fragment_info, container, false);
		// Must be set before resizeToFit, which reads the container's layout parameters.
		this.container = container;
		resizeToFit(layoutView);
		return layoutView;
	}
}
