/*
 * Stores the selected spinner position as the int preference "tap", committing synchronously;
 * clearing the selection writes nothing.
 */
package com.elnero.space;

import android.view.View;
import android.widget.AdapterView;

class TapModeSelectedListener implements AdapterView.OnItemSelectedListener
{
	final BehaviourSettingsFragment fragment;

	TapModeSelectedListener(BehaviourSettingsFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
	{
		// The raw position is stored, so reordering the spinner's entries changes what saved
		// values mean.
		fragment.prefs.edit().putInt("tap",pos).commit();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

}
