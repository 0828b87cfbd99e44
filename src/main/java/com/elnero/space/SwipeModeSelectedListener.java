/*
 * Stores the selected spinner position as the int preference "swipe", committing synchronously;
 * clearing the selection writes nothing.
 */
package com.elnero.space;

import android.view.View;
import android.widget.AdapterView;

class SwipeModeSelectedListener implements AdapterView.OnItemSelectedListener
{
	final BehaviourSettingsFragment fragment;

	SwipeModeSelectedListener(BehaviourSettingsFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
	{
		// The raw position is stored, so reordering the spinner's entries changes what saved
		// values mean.
		fragment.prefs.edit().putInt("swipe",pos).commit();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

}
