/*
 * Places a phone call to a stored number when a dialog button is pressed. It builds a tel: URI and
 * starts an ACTION_CALL intent from the view.
 */
package com.peldaro.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class DialClickListener implements DialogInterface.OnClickListener {
	String number;
	final CommonDesView view;

	public DialClickListener(CommonDesView view, String number) {
		this.view = view;
		this.number = number;
	}

	
    public void onClick(DialogInterface dialog, int whichButton) {
    	
     	String uri = "tel:";
     	// The contains test looks at the untrimmed number. Example: " *123#" is trimmed to "*123#"
     	// and becomes "tel:*123%23".
     	if (number.contains("#")) {
     		// '#' has to be percent-encoded inside a tel: URI
     		String encoded = Uri.encode("#");
     		uri = uri + number.trim().replaceAll("#", encoded);
     		// This branch starts the call with startActivityForResult and request code 1. The
     		// other branch uses plain startActivity.
     		this.view.startActivityForResult(
     				new Intent(Intent.ACTION_CALL, Uri.parse(uri)), 1);
     	} else {
     		uri = uri + number.trim();
     		Intent intent = new Intent(Intent.ACTION_CALL);
     		intent.setData(Uri.parse(uri));
     		this.view.startActivity(intent);
     	}
    }

}
