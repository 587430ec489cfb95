/*
 * Runs a form's service request off the UI thread. It sends the item's service id with the inputs
 * XML to ConfigApi, then posts the reply, or a fallback text, to the UI thread.
 */
package com.peldaro.common;

import android.app.ProgressDialog;

import com.peldaro.api.ConfigApi;

class FormServiceRunnable implements Runnable {
	final String xml;
	final FormSubmitListener owner;
	final ProgressDialog dialog;

	FormServiceRunnable(FormSubmitListener listener, String xml,
			final ProgressDialog dialog) {
		this.owner = listener;
		this.xml = xml;
		this.dialog = dialog;
	}

	public void run() {

		String str = ConfigApi.requestDetails(owner.form.commonItem
				.getServiceId(), xml);
		String msg;
		// A null reply becomes "Service unavailable", so the result alert always has a message to
		// show.
		if (str == null) {
			msg = "Service unavailable";
		} else {
			msg = str;
		}

		// ServiceResultRunnable reaches this task's dialog through this reference and dismisses
		// it.
		this.owner.form.runOnUiThread(new ServiceResultRunnable(this, msg));
	}
}
