/*
 * On each click, shows a new SettingsTabsFragment on the activity's support fragment manager,
 * tagged "CardboardSettings".
 */
package com.elnero.space;

import android.view.View;

class CardboardSettingsClickListener implements View.OnClickListener
{
	final CardboardActivity activity;
	
	CardboardSettingsClickListener(CardboardActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		new SettingsTabsFragment().show(activity.getSupportFragmentManager(), "CardboardSettings");
	}
	
}
