/*
 * Runs on the UI thread once RecommendedWorker has fetched a message. It dismisses the progress
 * dialog if it is still showing, then shows statusMessage in an alert titled with the contextTitle
 * of the cursor's current row.
 */
package com.peldaro;

import android.app.AlertDialog;

class RecommendedResultRunnable implements Runnable {

	final RecommendedWorker worker;

	RecommendedResultRunnable(RecommendedWorker serviceWorker)
	{
		worker = serviceWorker;
	}


	@Override
	public void run() {

		if(worker.progressDialog.isShowing())
			worker.progressDialog.dismiss();

		// The dialog is built on the parent activity's window, the same window the worker's
		// progress dialog uses.
		new AlertDialog.Builder(this.worker.recommended.getParent())
		.setTitle(this.worker.recommended.c.getString(this.worker.recommended.c
				.getColumnIndex("contextTitle")))
				.setMessage(this.worker.recommended.statusMessage)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(android.R.string.yes, null).show();
	}
}
