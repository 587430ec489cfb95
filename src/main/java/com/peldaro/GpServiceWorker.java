/*
 * Background job that calls fetchServiceMessage with the _id of the cursor's current row. It then
 * posts GpServiceResultRunnable to the UI thread to close the progress dialog and show the result.
 */
package com.peldaro;

import android.app.ProgressDialog;

class GpServiceWorker implements Runnable {

	final GpService service;

	final ProgressDialog progressDialog;

	GpServiceWorker(GpService service, ProgressDialog progressDialog) {
		this.service = service;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		this.service.fetchServiceMessage(service.c.getString(service.c
				.getColumnIndex("_id")));
		this.service.runOnUiThread(new GpServiceResultRunnable(this));
	}


}
