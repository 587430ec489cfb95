/*
 * Requests details for the selected list row on a background thread and posts the outcome to the
 * UI thread as a ListResultRunnable.
 */
package com.peldaro.common;

import android.app.ProgressDialog;

import com.peldaro.api.ConfigApi;

class ListServiceRunnable implements Runnable{
	final ProgressDialog dialog;
	final CommonList list;
	
	ListServiceRunnable(CommonList list, final ProgressDialog dialog) {
		this.list = list;
		this.dialog = dialog;
	}

	public void run() {
		// Uses the "_id" column of the cursor's current row as the only argument to
		// requestDetails.
		String details = ConfigApi.requestDetails(this.list.mCursor.getString(this.list.mCursor
                .getColumnIndex("_id")));
		String msg;
		// A null reply becomes "Service unavailable" so that the alert has text to show.
		if(details == null){
			msg = "Service unavailable";
		}else{
			msg = details;
		}
		this.list.runOnUiThread(new ListResultRunnable(this,msg));
	}
}
