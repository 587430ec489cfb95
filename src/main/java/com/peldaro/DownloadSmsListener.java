/*
 * Sends a text message when the positive button of a confirmation dialog is pressed. The
 * destination and the body are captured at construction, and a short sms_req toast follows the
 * send.
 */
package com.peldaro;

import android.content.DialogInterface;
import android.telephony.gsm.SmsManager;
import android.widget.Toast;

public class DownloadSmsListener implements DialogInterface.OnClickListener {

	final Downloads downloads;
	
	String destination;
	
	String message;

	public DownloadSmsListener(Downloads downloads,String destination, String message) {
		this.downloads = downloads;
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
		// The toast appears whether or not the send succeeded.
		Toast.makeText(downloads, R.string.sms_req, Toast.LENGTH_SHORT).show();
	}
}
