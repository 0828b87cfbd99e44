/*
 * Starts CardboardActivity from the launcher, then finishes the launcher so Back does not return
 * to it.
 */
package com.elnero.space;

import android.content.Intent;
import android.view.View;

class CardboardClickListener implements View.OnClickListener {
	final LauncherActivity activity;
	
	CardboardClickListener(LauncherActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent newIntent = new Intent(activity, CardboardActivity.class);
		activity.startActivity(newIntent);
		
		activity.finish();
	}
}
