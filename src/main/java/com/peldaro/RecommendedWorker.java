/*
 * Background job that calls fetchServiceMessage with the _id of the cursor's current row. It then
 * posts RecommendedResultRunnable to the UI thread, which closes the progress dialog and shows the
 * fetched message.
 */
package com.peldaro;

import android.app.ProgressDialog;

class RecommendedWorker implements Runnable {

	final Recommended recommended;

	final ProgressDialog progressDialog;

	RecommendedWorker(Recommended recommended, ProgressDialog progressDialog) {
		this.recommended = recommended;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		this.recommended.fetchServiceMessage(recommended.c.getString(recommended.c
				.getColumnIndex("_id")));
		this.recommended.runOnUiThread(new RecommendedResultRunnable(this));
	}


}
