/*
 * Lets the user choose between the device's stored headset profile and hand-entered lens values,
 * and passes the chosen numbers to Cardboard.setParams. onCreateView binds each control to its own
 * small listener class. Each listener writes one preference, and several then call the static
 * applyCardboardParams and updateViews to re-apply the values and redraw the screen. Shared
 * preferences are the only state that the fragment, its listeners and applyCardboardParams share.
 * updateViews rebuilds every control from them.
 */
package com.elnero.space;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnero.xl.space.R;
import com.google.cardboard.distortion.HeadMountedDisplayManager;
import com.google.cardboard.distortion.LensParams;
import com.google.cardboard.distortion.ScreenParams;
import com.xmodpp.addons.cardboard.Cardboard;

import java.util.List;

public class CardboardFragment extends ResizingDialogFragment {
	/**
	 * Listeners write through owner.prefs, so this field must be set before any of them fires.
	 */
	protected SharedPreferences prefs;
	
	protected CheckBox driftCorrectionBox;
	protected CheckBox distortionBox;
	protected Spinner configSpinner;
	protected Spinner unitsSpinner;
	protected TextView unitsLabelTop;
	protected TextView unitsLabelBottom;
	
	protected EditText lensDistanceEdit;
	protected EditText screenDistanceEdit;
	protected EditText bottomDistanceEdit;
	protected EditText k1Edit;
	protected EditText k2Edit;
	
	protected View configureButton;
	protected View resetButton;
	protected View lensRow;
	protected View screenRow;
	protected View bottomRow;
	protected View distortionRow;
	
	/**
	 * Static, so listeners can re-apply without holding the fragment, and it reads only default
	 * shared preferences. Config index 0 on API 16 or later takes the lens and screen data from
	 * HeadMountedDisplayManager's current profile. Any other index, or an older API, builds the
	 * values from the manual preferences.
	 */
	static void applyCardboardParams(Context context){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if((Build.VERSION.SDK_INT >= 16) && (prefs.getInt("cardboard_config",0) == 0))
		{
			HeadMountedDisplayManager displayManager = new HeadMountedDisplayManager(context);
			LensParams lensParams = displayManager.getHeadMountedDisplay().getLens();
			ScreenParams screenParams = displayManager.getHeadMountedDisplay().getScreen();
			
			int screen_horizontal_px = context.getResources().getDisplayMetrics().widthPixels;
			int screen_vertical_px = context.getResources().getDisplayMetrics().heightPixels;
			
			// Pixels over dots per inch gives inches, times 0.0254 metres per inch; e.g. 1080 px
			// at 432 dpi is 2.5 in, about 0.0635 m.
			float screen_horizontal_mt = context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().xdpi * 0.0254f;
			float screen_vertical_mt = context.getResources().getDisplayMetrics().heightPixels / context.getResources().getDisplayMetrics().ydpi * 0.0254f;
			
			Cardboard.setParams(
					lensParams.getVendor(),
					lensParams.getModel(),
					"?",
					lensParams.getInterLensDistance(), // lens2lens
					lensParams.getVerticalDistanceToLensCenter(), // bottom2lens
					lensParams.getScreenToLensDistance(), // screen2lens
					screenParams.getBorderSizeMeters(),
					lensParams.getDistortion().getCoefficients(), // distortion coefficients
					screen_horizontal_px,
					screen_vertical_px,
					screen_horizontal_mt,
					screen_vertical_mt,
					true
			);
		}
		else
		{
			// Index 0 scales stored distances by 0.01 and any other index by 0.0254, onto the same
			// metre scale as the screen size; e.g. a lens spacing of 6.0 becomes 0.06 or 0.1524.
			float multiplierUnits = 0.01f;
	
			int i = prefs.getInt("cardboard_config_units", 0);
			
			if(i == 0)
				multiplierUnits = 0.01f;
			else
				multiplierUnits = 0.0254f;
			
			// These defaults (6.0, 3.5, 4.2, 0.441, 0.156, correction on) match updateViews and
			// ResetClickListener, so change all three together. Only this branch honours the
			// distortion checkbox; the profile branch always passes true.
			Cardboard.setParams(
					"?",
					"?",
					"?",
					prefs.getFloat("cardboard_lens_lens_distance",6.0f) * multiplierUnits, // lens2lens
					prefs.getFloat("cardboard_bottom_lens_distance",3.5f) * multiplierUnits, // bottom2lens
					prefs.getFloat("cardboard_screen_lens_distance",4.2f) * multiplierUnits, // screen2lens
					0.003f,
					new float[]{prefs.getFloat("cardboard_coeff_1", 0.441f),prefs.getFloat("cardboard_coeff_2", 0.156f)}, // distortion coefficients
					context.getResources().getDisplayMetrics().widthPixels,
					context.getResources().getDisplayMetrics().heightPixels,
					context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().xdpi * 0.0254f,
					context.getResources().getDisplayMetrics().heightPixels / context.getResources().getDisplayMetrics().ydpi * 0.0254f,
					prefs.getBoolean("cardboard_distortion_correction",true)
			);
		}
		// Records the time in milliseconds under "cardboard". Because the value normally differs
		// on each call, preference change listeners are told every time the parameters are
		// re-applied.
		prefs.edit().putLong("cardboard", System.currentTimeMillis()).commit();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Reloads the controls from preferences each time the fragment resumes.
		updateViews();
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState){
		final View result = inflater.inflate(R.layout.fragment_parameters_cardboard, container, false);
		
		// Assigned before any listener is attached below, because every listener writes through
		// owner.prefs.
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		
		driftCorrectionBox = (CheckBox)result.findViewById(R.id.checkboxDriftCorrection);
		driftCorrectionBox.setOnCheckedChangeListener(new DriftCorrectionListener(this));
		distortionBox = (CheckBox)result.findViewById(R.id.checkboxApplyDistortionCorrection);
		distortionBox.setOnCheckedChangeListener(new DistortionCheckListener(this));
		configSpinner = (Spinner)result.findViewById(R.id.spinnerCardboardConfig);
		configSpinner.setOnItemSelectedListener(new ConfigSelectedListener(this));
		
		resetButton = result.findViewById(R.id.buttonCardboardResetManualConfig);
		resetButton.setOnClickListener(new ResetClickListener(this));
		
		unitsSpinner = (Spinner)result.findViewById(R.id.spinnerUnits);
		unitsSpinner.setOnItemSelectedListener(new UnitsSelectedListener(this));
		configureButton = result.findViewById(R.id.buttonConfigureCardboard);
		configureButton.setOnClickListener(new ConfigureClickListener(this));
		
		lensRow = result.findViewById(R.id.tablerowLensLensDistance);
		screenRow = result.findViewById(R.id.tablerowScreenLensDistance);
		bottomRow = result.findViewById(R.id.tablerowBottomLensDistance);
		distortionRow = result.findViewById(R.id.tablerowDistortionCoefficients);
		
		lensDistanceEdit = (EditText)result.findViewById(R.id.editTextLensLensDistance); 
		lensDistanceEdit.addTextChangedListener(new LensParamWatcher(this, "cardboard_lens_lens_distance"));
		screenDistanceEdit = (EditText)result.findViewById(R.id.editTextScreenLensDistance); 
		screenDistanceEdit.addTextChangedListener(new LensParamWatcher(this, "cardboard_screen_lens_distance"));
		bottomDistanceEdit = (EditText)result.findViewById(R.id.editTextBottomLensDistance); 
		bottomDistanceEdit.addTextChangedListener(new LensParamWatcher(this, "cardboard_bottom_lens_distance"));
		k1Edit = (EditText)result.findViewById(R.id.editTextK1); 
		k1Edit.addTextChangedListener(new LensParamWatcher(this, "cardboard_coeff_1"));
		k2Edit = (EditText)result.findViewById(R.id.editTextK2); 
		k2Edit.addTextChangedListener(new LensParamWatcher(this, "cardboard_coeff_2"));
		
		unitsLabelTop = (TextView)result.findViewById(R.id.textViewUnits1);
		unitsLabelBottom = (TextView)result.findViewById(R.id.textViewUnits2);
		// Runs after all views and watchers are bound. Each setText here fires its
		// LensParamWatcher, which saves the same value again and re-applies the parameters.
		updateViews();
		
		// Stores the parent in the inherited container field before resizeToFit sizes the view.
		this.container = container;
		resizeToFit(result);
		return result;
	}
	
	/**
	 * Rebuilds every control from preferences alone. Spinner position 0 shows the configure button
	 * and hides the manual rows; any other position does the reverse.
	 */
	protected void updateViews(){
		driftCorrectionBox.setChecked(prefs.getBoolean("drift_correction", false));
		
		configSpinner.setSelection(prefs.getInt("cardboard_config", 0));
		
		int defaultVisibility = (configSpinner.getSelectedItemPosition() == 0 ? View.VISIBLE : View.GONE);
		int manualVisibility = (configSpinner.getSelectedItemPosition() == 0 ? View.GONE : View.VISIBLE);
		
		configureButton.setVisibility(defaultVisibility);
		lensRow.setVisibility(manualVisibility);
		bottomRow.setVisibility(manualVisibility);
		screenRow.setVisibility(manualVisibility);
		distortionBox.setVisibility(manualVisibility);
		// INVISIBLE rather than GONE keeps the reset button's space in the layout while it is
		// hidden.
		resetButton.setVisibility(configSpinner.getSelectedItemPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
		
		
		String[] units = getResources().getStringArray(R.array.units_array);
		// The stored units index picks the label from units_array, so it must be a valid index
		// into that array.
		String unit = units[prefs.getInt("cardboard_config_units", 0)];
		
		unitsSpinner.setSelection(prefs.getInt("cardboard_config_units", 0));
		
		unitsLabelTop.setText(unit);
		unitsLabelBottom.setText(unit);
		
		// Concatenation formats the floats as text such as "6.0". Each setText fires that field's
		// LensParamWatcher.
		lensDistanceEdit.setText("" + prefs.getFloat("cardboard_lens_lens_distance",6.0f));
		screenDistanceEdit.setText("" + prefs.getFloat("cardboard_screen_lens_distance",4.2f));
		bottomDistanceEdit.setText("" + prefs.getFloat("cardboard_bottom_lens_distance",3.5f));
		k1Edit.setText("" + prefs.getFloat("cardboard_coeff_1", 0.441f));
		k2Edit.setText("" + prefs.getFloat("cardboard_coeff_2", 0.156f));
		
		distortionBox.setChecked(prefs.getBoolean("cardboard_distortion_correction", true));
		
		// The coefficient row shows only in manual mode with correction checked; e.g. manual mode
		// with the box cleared hides it.
		distortionRow.setVisibility(distortionBox.isChecked() ? manualVisibility : View.GONE);
	}
	
	/**
	 * Looks up the activities that handle the configure action and branches on how many there are.
	 */
	void launchConfigure(){
		Intent configureIntent = new Intent("com.google.vrtoolkit.cardboard.CONFIGURE");
		List<ResolveInfo> bestActivities = getActivity().getPackageManager().queryIntentActivities(configureIntent, 0); 
		switch(bestActivities.size()) {
		// No handler is installed, so the install dialog is offered instead.
		case 0: 
			showInstallDialog(); 
			break;
		case 1: 
			try{
				// Exactly one match: it is targeted by package and class name. A launch failure
				// still falls back to the install dialog.
				startActivity(configureIntent.setClassName(bestActivities.get(0).activityInfo.packageName, 
					bestActivities.get(0).activityInfo.name));
			} catch(Exception e){
				showInstallDialog();
			}
			break;
		default: 
			// Several matches: the implicit intent is sent, so the system lets the user choose
			// one.
			try{ startActivity(configureIntent); }catch(Exception e){ showInstallDialog(); }
			break;
		}
	}
	
	/** Shows a dialog offering to open the Cardboard web page. */
	private void showInstallDialog(){
		// OK runs InstallDialogClickListener. The dialog is shown on the activity's support
		// fragment manager under the tag "InstallCardboardDialog".
		final InstallCardboardDialog dialog = new InstallCardboardDialog(this,
				getString(R.string.cardboard_install_dialog_title),
				getString(R.string.cardboard_install_dialog_message),
				new InstallDialogClickListener(this));
		dialog.show(getActivity().getSupportFragmentManager(), "InstallCardboardDialog");
	}
}
