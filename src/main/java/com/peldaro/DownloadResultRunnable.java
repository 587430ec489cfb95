/*
 * Runs on the UI thread once DownloadWorker has fetched a message. It dismisses the progress
 * dialog if it is still showing, then shows statusMessage in an alert titled with the contextTitle
 * of the cursor's current row.
 */
package com.peldaro;

import android.app.AlertDialog;

class DownloadResultRunnable implements Runnable {

	final DownloadWorker worker;

	DownloadResultRunnable(DownloadWorker downloadWorker)
	{
		worker = downloadWorker;
	}


	@Override
	public void run() {

		if(worker.progressDialog.isShowing())
			worker.progressDialog.dismiss();

		// The dialog is built on the parent activity's window, the same window the worker's
		// progress dialog uses.
		new AlertDialog.Builder(this.worker.downloads.getParent())
		.setTitle(this.worker.downloads.c.getString(this.worker.downloads.c
				.getColumnIndex("contextTitle")))
				.setMessage(this.worker.downloads.statusMessage)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(android.R.string.yes, null).show();
	}
}
