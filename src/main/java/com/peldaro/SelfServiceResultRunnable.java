/*
 * Runs on the UI thread once SelfServiceWorker finishes. It dismisses the progress dialog if it is
 * still showing, then shows serviceMessage in an alert titled with the contextTitle of the
 * cursor's current row.
 */
package com.peldaro;

import android.app.AlertDialog;

class SelfServiceResultRunnable implements Runnable {

	final SelfServiceWorker worker;

	SelfServiceResultRunnable(SelfServiceWorker serviceWorker)
	{
		worker = serviceWorker;
	}


	@Override
	public void run() {

		if(worker.progressDialog.isShowing())
			worker.progressDialog.dismiss();

		// The dialog is built on the parent activity's window, the same window the progress dialog
		// uses.
		new AlertDialog.Builder(this.worker.service.getParent())
		.setTitle(this.worker.service.cursor.getString(this.worker.service.cursor
				.getColumnIndex("contextTitle")))
				.setMessage(this.worker.service.serviceMessage)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(android.R.string.yes, null).show();
	}
}
