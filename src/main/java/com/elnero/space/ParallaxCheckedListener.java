/*
 * Saves the checkbox state to the "parallax_direction" int preference in the fragment's prefs.
 */
package com.elnero.space;

import android.widget.CompoundButton;

class ParallaxCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final BehaviourSettingsFragment fragment;

	ParallaxCheckedListener(BehaviourSettingsFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Checked maps to 3 and unchecked to 0; for example, ticking the box stores
		// parallax_direction=3.
		fragment.prefs.edit().putInt("parallax_direction",isChecked?3:0).commit();
	}

}
