/*
 * When OK is pressed in the install dialog, opens the Cardboard web page with ACTION_VIEW. If no
 * activity can handle it, a long toast gives the address to type.
 */
package com.elnero.space;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class InstallDialogClickListener implements DialogInterface.OnClickListener{
  final CardboardFragment owner;
  
  InstallDialogClickListener(CardboardFragment owner){
		this.owner = owner;
	}
  
	@Override
	public void onClick(DialogInterface dialog, int which) {
	    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
	        Uri.parse("http://google.com/cardboard"));
	    // The catch covers the case where no browser activity is installed, so the click never
	    // crashes.
	    try{ owner.startActivity(browserIntent); }catch(Exception e){
	    	Toast.makeText(owner.getActivity(), "No browser found. Please go to: google.com/cardboard", Toast.LENGTH_LONG).show();
	    }
	  }
}
