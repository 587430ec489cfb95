/*
 * Sends a text message when yes is pressed in the confirmation from confirmSmsRequest. The
 * destination is the row's target and the body is its template, both captured at construction, and
 * a short sms_req toast follows the send.
 */
package com.peldaro;

import android.content.DialogInterface;
import android.telephony.gsm.SmsManager;
import android.widget.Toast;

public class SelfServiceSmsListener implements DialogInterface.OnClickListener {

	final SelfService service;
	
	String destination;
	
	String message;

	public SelfServiceSmsListener(SelfService service,String destination, String message) {
		this.service = service;
		this.destination = destination;
		this.message = message;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.content.DialogInterface.OnClickListener#onClick(android.content
	 * .DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Passing null for the service centre and for both pending intents uses the default centre
		// and asks for no sent or delivery callback.
		SmsManager.getDefault().sendTextMessage(destination, null,
				message, null, null);
		// The toast appears regardless of whether the send worked.
		Toast.makeText(service, R.string.sms_req, Toast.LENGTH_SHORT).show();
	}
}
