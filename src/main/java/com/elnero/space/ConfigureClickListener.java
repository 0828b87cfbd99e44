/*
 * Forwards configure-button clicks to launchConfigure, which finds a handler for the action or
 * shows the install dialog.
 */
package com.elnero.space;

import android.view.View;

class ConfigureClickListener implements View.OnClickListener{
	final CardboardFragment owner;
	
	ConfigureClickListener(CardboardFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.launchConfigure();
	}
}
