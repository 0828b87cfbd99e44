/*
 * Shows the behaviour settings page in a normal or daydream layout and hooks the parallax seek
 * bar, two checkboxes and, outside daydream mode only, three spinners to listeners that store
 * their values in the default shared preferences. onCreateView sets prefs and the widget fields;
 * onResume, which runs after it, calls loadSelections to put stored values back into the widgets.
 * Unlike the appearance page, keys here carry no daydream suffix, so both modes share the parallax
 * and drift settings.
 */
package com.elnero.space;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.elnero.xl.space.R;

public class BehaviourSettingsFragment extends BaseSettingsFragment {

	/**
	 * ParallaxStrengthListener writes through this field; assigned in onCreateView.
	 */
	protected SharedPreferences prefs;
	protected Spinner swipeModeSpinner; 
	protected Spinner moveZoomSpinner;
	protected Spinner constraintsSpinner;
	
	protected SeekBar parallaxStrengthSeekBar;
	
	protected CheckBox parallaxInvertCheckBox;
	protected CheckBox driftCorrectionCheckBox;
	
	@Override
	public void onResume() {
		super.onResume();
		loadSelections();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View layoutView = inflater.inflate(
				((SettingsActivity) getActivity()).isDaydreamMode() ? R.layout.fragment_parameters_behaviour_daydream : R.layout.fragment_parameters_behaviour,
				container, false);

		prefs = PreferenceManager
				.getDefaultSharedPreferences(getActivity()
						.getApplicationContext());

		parallaxStrengthSeekBar = (SeekBar) layoutView.findViewById(R.id.seekBarParallaxStrength);
		parallaxStrengthSeekBar.setOnSeekBarChangeListener(new ParallaxStrengthListener(this));
				
		driftCorrectionCheckBox = (CheckBox) layoutView.findViewById(R.id.checkboxDriftCorrection);
		driftCorrectionCheckBox.setOnCheckedChangeListener(new BehaviourDriftCorrectionListener(this));
			
		parallaxInvertCheckBox = (CheckBox) layoutView.findViewById(R.id.checkboxParallaxInvert);
		parallaxInvertCheckBox.setOnCheckedChangeListener(new ParallaxCheckedListener(this));
		
		// The three spinners are looked up only outside daydream mode, so in daydream mode their
		// fields stay null.
		if (!((SettingsActivity) getActivity()).isDaydreamMode()) {
			moveZoomSpinner = (Spinner) layoutView.findViewById(R.id.spinnerMoveZoomOptions);
			moveZoomSpinner
					.setOnItemSelectedListener(new TapModeSelectedListener(this));

			swipeModeSpinner = (Spinner) layoutView.findViewById(R.id.spinnerSwipeMode);
			swipeModeSpinner
					.setOnItemSelectedListener(new SwipeModeSelectedListener(this));

			constraintsSpinner = (Spinner) layoutView
					.findViewById(R.id.spinnerConstraints);
			constraintsSpinner
					.setOnItemSelectedListener(new LockAxisSelectedListener(this));
		}
		
		this.container = container;
		resizeToFit(layoutView);
		
		return layoutView;
	}
	
	protected void loadSelections() {
		// With nothing stored, the seek bar starts at 50 and drift correction is off.
		parallaxStrengthSeekBar.setProgress(prefs.getInt("parallax_strength", 50));
		driftCorrectionCheckBox.setChecked(prefs.getBoolean("drift_correction", false));
		// Parallax direction is stored as an int; any non-zero value, such as 1, shows the box
		// checked.
		parallaxInvertCheckBox.setChecked(prefs.getInt("parallax_direction", 0) != 0);
		
		// Restored only where the spinners exist; defaults are positions 1, 0 and 1.
		if (!((SettingsActivity) getActivity()).isDaydreamMode()) {
			moveZoomSpinner.setSelection(prefs.getInt("tap", 1));
			swipeModeSpinner.setSelection(prefs.getInt("swipe", 0));
			constraintsSpinner.setSelection(prefs.getInt("lockaxis", 1));
		}	
	}
}
