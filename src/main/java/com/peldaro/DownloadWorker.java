/*
 * Background job that calls fetchServiceMessage with the _id of the cursor's current row. It then
 * posts DownloadResultRunnable to the UI thread to close the progress dialog and show the result.
 */
package com.peldaro;

import android.app.ProgressDialog;

class DownloadWorker implements Runnable {

	final Downloads downloads;


	final ProgressDialog progressDialog;

	DownloadWorker(Downloads downloads,ProgressDialog progressDialog) {
		this.downloads = downloads;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		this.downloads.fetchServiceMessage(downloads.c.getString(downloads.c
				.getColumnIndex("_id")));
		this.downloads.runOnUiThread(new DownloadResultRunnable(this));
	}


}
