/*
 * Shows sliders for brightness, saturation and red, green and blue tint, plus a detail-level
 * spinner. Each control saves straight to default shared preferences through its own listener.
 * onCreateView finds the views and attaches the listeners, and onResume then loads the stored
 * values with loadSettings. The seek listeners ignore changes that do not come from the user, so
 * loading the sliders does not write their values back.
 */
package com.elnero.space;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.elnero.xl.space.R;

public class GraphicsFragment extends ResizingDialogFragment {
	/**
	 * Read by all six listeners through owner.prefs. It is assigned in onCreateView before any
	 * listener is attached.
	 */
	protected SharedPreferences prefs;
	
	SeekBar brightnessBar;
	SeekBar saturationBar;
	SeekBar redBar;
	SeekBar greenBar;
	SeekBar blueBar;
	Spinner detailsSpinner;

	@Override
	public void onResume() {
		super.onResume();
		
		loadSettings();
	}

	@SuppressLint("NewApi")
	Point getScreenSize()
	{
		final Point result;

		if (Build.VERSION.SDK_INT >= 13) {
			result = new Point(0, 0);

			getActivity().getWindowManager().getDefaultDisplay().getSize(result);
		} else {
			result = new Point(getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
		}

		return result;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState){
		final View result = inflater.inflate(R.layout.fragment_parameters_graphics, container, false);
	
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		
		brightnessBar = (SeekBar)result.findViewById(R.id.seekBarBrightness);
		brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
		saturationBar = (SeekBar)result.findViewById(R.id.seekBarSaturation);
		saturationBar.setOnSeekBarChangeListener(new SaturationSeekListener(this));
		
		redBar = (SeekBar)result.findViewById(R.id.seekBarR);
		redBar.setOnSeekBarChangeListener(new RedSeekListener(this));
		
		greenBar = (SeekBar)result.findViewById(R.id.seekBarG);
		greenBar.setOnSeekBarChangeListener(new GreenSeekListener(this));
		
		blueBar = (SeekBar)result.findViewById(R.id.seekBarB);
		blueBar.setOnSeekBarChangeListener(new BlueSeekListener(this));
		
		detailsSpinner = (Spinner)result.findViewById(R.id.spinnerDetails);
		detailsSpinner.setOnItemSelectedListener(new DetailsSelectedListener(this));
		
		this.container = container;
		resizeToFit(result);
		return result;
	}
	
	/**
	 * Runs from onResume, after onCreateView has set every field. Defaults are 50 for brightness
	 * and each colour, 3 for saturation and index 1 for details.
	 */
	void loadSettings(){
		brightnessBar.setProgress(prefs.getInt("brightness",50));
		saturationBar.setProgress(prefs.getInt("saturation",3));
		
		redBar.setProgress(prefs.getInt("color_r",50));
		greenBar.setProgress(prefs.getInt("color_g",50));
		blueBar.setProgress(prefs.getInt("color_b",50));
		
		detailsSpinner.setSelection(prefs.getInt("details",1));
	}
}
