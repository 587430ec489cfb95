package com.peldaro;

import android.content.DialogInterface;
import android.telephony.gsm.SmsManager;
import android.widget.Toast;

/**
 * Yes-button handler. It sends one text with no sent or delivery intents, so neither outcome is
 * reported back.
 */
public class RecommendedSmsListener implements DialogInterface.OnClickListener {

	final Recommended recommended;
	
	String destination;
	
	String message;

	public RecommendedSmsListener(Recommended recommended,String destination, String message) {
		this.recommended = recommended;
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
		SmsManager.getDefault().sendTextMessage(destination, null,
				message, null, null);
		// The toast confirms the request was handed off, not that it was delivered.
		Toast.makeText(this.recommended, R.string.sms_req, Toast.LENGTH_SHORT).show();
	}
}
