/*
 * Sends a preset SMS when the user confirms a dialog on a CommonDesView screen, then shows a short
 * toast on the view's parent.
 */
package com.peldaro.common;

import android.content.DialogInterface;
import android.telephony.gsm.SmsManager;
import android.widget.Toast;

import com.peldaro.R;

public class DesSmsClickListener implements DialogInterface.OnClickListener {
	
	String message;
	String number;
	final CommonDesView view;

	public DesSmsClickListener(CommonDesView view, String number, String message) {
		this.view = view;
		this.number = number;
		this.message = message;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		SmsManager smsManager = SmsManager.getDefault();
		// The service centre and the sent and delivery intents are all null, so no send or
		// delivery status comes back. The toast appears as soon as the message is handed to
		// SmsManager.
		smsManager.sendTextMessage(number, null, message, null, null);
		Toast.makeText(this.view.getParent(), R.string.sms_req, Toast.LENGTH_SHORT).show();

	}

}
