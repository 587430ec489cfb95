/*
 * Runs on the UI thread once GpServiceWorker has fetched a message. It dismisses the progress
 * dialog if it is still showing, then shows statusMessage in an alert titled with the contextTitle
 * of the cursor's current row.
 */
package com.peldaro;

import android.app.AlertDialog;

class GpServiceResultRunnable implements Runnable {

	final GpServiceWorker worker;

	GpServiceResultRunnable(GpServiceWorker serviceWorker)
	{
		worker = serviceWorker;
	}


	@Override
	public void run() {

		if(worker.progressDialog.isShowing())
			worker.progressDialog.dismiss();

		// The dialog is built on the parent activity's window, the same window the worker's
		// progress dialog uses.
		new AlertDialog.Builder(this.worker.service.getParent())
		.setTitle(this.worker.service.c.getString(this.worker.service.c
				.getColumnIndex("contextTitle")))
				.setMessage(this.worker.service.statusMessage)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(android.R.string.yes, null).show();
	}
}
