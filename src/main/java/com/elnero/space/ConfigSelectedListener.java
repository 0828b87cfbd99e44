/*
 * Saves the chosen headset configuration index, re-applies the lens parameters for it, and
 * refreshes the fragment so the manual rows show or hide.
 */
package com.elnero.space;

import android.view.View;
import android.widget.AdapterView;

class ConfigSelectedListener implements AdapterView.OnItemSelectedListener{
	final CardboardFragment owner;
	
	ConfigSelectedListener(CardboardFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
		owner.prefs.edit().putInt("cardboard_config", i).commit();
		
		// Must come after the commit, because applyCardboardParams reads the index back from
		// preferences.
		CardboardFragment.applyCardboardParams(owner.getActivity());
		owner.updateViews();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
