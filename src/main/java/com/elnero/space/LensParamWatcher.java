/*
 * Saves an edited lens field as a float under its preference key, then re-applies the Cardboard
 * parameters after each text change.
 */
package com.elnero.space;

import android.text.Editable;
import android.text.TextWatcher;

class LensParamWatcher implements TextWatcher{
	final CardboardFragment owner;
	String prefKey;
	
	public LensParamWatcher(CardboardFragment owner, String pref){
		super();
		this.owner = owner;
		prefKey = pref;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		try{
			// Text that does not parse, such as an empty field or a lone ".", throws and is
			// ignored. The last valid value stays stored and nothing is re-applied.
			owner.prefs.edit().putFloat(prefKey, Float.parseFloat(s.toString())).commit();
			
			CardboardFragment.applyCardboardParams(owner.getActivity());
		} catch(Exception e){}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
}
