/*
 * Background job started from a service tap. It calls loadServiceMessage with the _id of the
 * cursor's current row, then posts SelfServiceResultRunnable to the UI thread to show the result.
 */
package com.peldaro;

import android.app.ProgressDialog;

class SelfServiceWorker implements Runnable {

	final SelfService service;

	final ProgressDialog progressDialog;

	SelfServiceWorker(SelfService service, ProgressDialog progressDialog) {
		this.service = service;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		this.service.loadServiceMessage(service.cursor.getString(service.cursor
				.getColumnIndex("_id")));
		this.service.runOnUiThread(new SelfServiceResultRunnable(this));
	}


}
