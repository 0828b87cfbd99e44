/*
 * Saves the chosen detail-level index under "details". There is no user-only check, so
 * programmatic selections are saved too.
 */
package com.elnero.space;

import android.view.View;
import android.widget.AdapterView;

class DetailsSelectedListener implements AdapterView.OnItemSelectedListener{
	final GraphicsFragment owner;
	
	DetailsSelectedListener(GraphicsFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
		owner.prefs.edit().putInt("details", i).commit();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
