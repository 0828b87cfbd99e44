/*
 * Saves the chosen units index, re-applies the parameters with the new scale factor, and refreshes
 * the unit labels. The stored numbers are not converted, so a spacing of 6.0 goes from 0.06 to
 * 0.1524.
 */
package com.elnero.space;

import android.view.View;
import android.widget.AdapterView;

class UnitsSelectedListener implements AdapterView.OnItemSelectedListener{
	final CardboardFragment owner;
	
	UnitsSelectedListener(CardboardFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
		owner.prefs.edit().putInt("cardboard_config_units", i).commit();
		
		CardboardFragment.applyCardboardParams(owner.getActivity());
		owner.updateViews();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
