/*
 * Shows the appearance settings page, choosing a normal or daydream layout, and wires each spinner
 * to a listener that writes its position into the default shared preferences. onCreateView runs
 * before onResume and sets prefs and the widget fields that loadSelections then reads.
 * loadSelections pushes stored values back into the spinners, with different keys and defaults per
 * mode. In normal mode a stored initial view above 4 shows the auto-change row and hides the
 * preset buttons, the same rule InitialViewSelectedListener applies on each new selection.
 */
package com.elnero.space;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import com.elnero.xl.space.R;

public class AppearanceSettingsFragment extends BaseSettingsFragment implements OnClickListener {

	/**
	 * Shared with the listener classes, which write through it; assigned in onCreateView.
	 */
	protected SharedPreferences prefs;
	
	protected Spinner initialViewSpinner;
	protected Spinner animationTypeSpinner;
	protected Spinner animationSpeedSpinner;
	protected Spinner flyInSpinner;
	protected Spinner fadeInSpinner;
	protected Spinner autoChangeSpinner;
	
	protected View autoChangeRow;
	protected Button customViewSetButton;
	protected Button customViewResetButton;
	
	@Override
	public void onResume() {
		super.onResume();
		loadSelections();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
        // Inflate the layout for this fragment
        final View layoutView = inflater.inflate(((SettingsActivity) getActivity()).isDaydreamMode() ? R.layout.fragment_parameters_appearance_daydream :  R.layout.fragment_parameters_appearance, container, false);
        
        // Appended to every key the listeners write, so daydream values such as "animdd" stay
        // apart from normal ones such as "anim".
        final String suffix = ((SettingsActivity) getActivity()).isDaydreamMode() ? "dd" : "";
        
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        
        autoChangeRow = layoutView.findViewById(R.id.tableRowAutoChange);
		
		// The initial-view spinner and preset buttons are looked up only outside daydream mode; in
		// daydream mode these fields stay null, so loadSelections must not touch them there.
		if (!((SettingsActivity) getActivity()).isDaydreamMode()) {
			customViewSetButton = (Button) layoutView.findViewById(R.id.buttonSetCustomView);
			customViewSetButton.setOnClickListener(new SetPresetClickListener(this));
			customViewResetButton = (Button) layoutView.findViewById(R.id.buttonResetCustomView);
			customViewResetButton.setOnClickListener(new ResetPresetClickListener(this));
			
	        initialViewSpinner = (Spinner) layoutView.findViewById(R.id.spinnerInitialView);
	        initialViewSpinner.setOnItemSelectedListener(new InitialViewSelectedListener(this, suffix));
		}
        animationTypeSpinner = (Spinner) layoutView.findViewById(R.id.spinnerAnimationType);
        animationTypeSpinner.setOnItemSelectedListener(new AnimationTypeSelectedListener(this, suffix));
        animationSpeedSpinner = (Spinner) layoutView.findViewById(R.id.spinnerAnimationSpeed);
        animationSpeedSpinner.setOnItemSelectedListener(new AnimationSpeedSelectedListener(this, suffix));
        
        flyInSpinner = (Spinner) layoutView.findViewById(R.id.spinnerFlyIn);
        flyInSpinner.setOnItemSelectedListener(new FlyInSelectedListener(this, suffix));
        
        fadeInSpinner = (Spinner) layoutView.findViewById(R.id.spinnerFadeIn);
        fadeInSpinner.setOnItemSelectedListener(new FadeInSelectedListener(this, suffix));
        
        autoChangeSpinner = (Spinner) layoutView.findViewById(R.id.spinnerAutoChange);
        autoChangeSpinner.setOnItemSelectedListener(new AutoChangeSelectedListener(this, suffix));
        
        this.container = container; 
        resizeToFit(layoutView);

        return layoutView;
    }
	
	/**
	 * Copies stored values into the widgets; each mode reads its own keys with its own default
	 * positions, e.g. a missing "animdd" selects position 2 while a missing "anim" selects 0.
	 */
	void loadSelections() {
		if (((SettingsActivity) getActivity()).isDaydreamMode()) {
			// Daydream mode has no initial-view spinner or preset buttons, so only these five
			// spinners are restored; "autodd" matches the key AutoChangeSelectedListener writes
			// with suffix "dd".
			autoChangeSpinner.setSelection(prefs.getInt("autodd", 2));
	        animationTypeSpinner.setSelection(prefs.getInt("animdd", 2));
	        animationSpeedSpinner.setSelection(prefs.getInt("speeddd", 2));
	        flyInSpinner.setSelection(prefs.getInt("flyindd", 0));
	        fadeInSpinner.setSelection(prefs.getInt("fadedd", 3));

		} else {
			initialViewSpinner.setSelection(prefs.getInt("view", 0));
	        animationTypeSpinner.setSelection(prefs.getInt("anim", 0));
	        animationSpeedSpinner.setSelection(prefs.getInt("speed", 0));
	        flyInSpinner.setSelection(prefs.getInt("flyin", 2));
	        fadeInSpinner.setSelection(prefs.getInt("fade", 2));
	        autoChangeSpinner.setSelection(prefs.getInt("auto", 0));
	        // A stored view above 4, say 5, shows the auto-change row and hides both preset
	        // buttons; 0 to 4, or a missing value, do the opposite.
	        autoChangeRow.setVisibility(prefs.getInt("view", 0) > 4 ? View.VISIBLE : View.GONE);
	        customViewSetButton.setVisibility(prefs.getInt("view", 0) > 4 ? View.GONE : View.VISIBLE); 
	        customViewResetButton.setVisibility(prefs.getInt("view", 0) > 4 ? View.GONE : View.VISIBLE);
		}
		
		
	}
	
	/**
	 * Any click delivered to this fragment reloads every widget from preferences.
	 */
	@Override
	public void onClick(View v) {
		loadSelections();
	}
	
}
