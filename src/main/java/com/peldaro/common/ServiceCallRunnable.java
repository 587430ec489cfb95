/*
 * Runs on a worker thread: requests details for the item's service id through ConfigApi, then
 * posts an AlertRunnable with the reply to the UI thread, where dialogs must be handled. A null
 * reply becomes "Service unavailable".
 */
package com.peldaro.common;

import android.app.ProgressDialog;

import com.peldaro.api.ConfigApi;

class ServiceCallRunnable implements Runnable {
	final DesViewClickListener listener;
	final ProgressDialog dialog;

	ServiceCallRunnable(DesViewClickListener listener, ProgressDialog progressDialog) {
	
		this.listener=listener;
		
		this.dialog=progressDialog;
		
	}
	
	
	@Override
	public void run() {
		
		String httpResponse = ConfigApi.requestDetails(listener.view.commonItem
				.getServiceId());

		if (httpResponse == null) {
			httpResponse = "Service unavailable";
		}


		// AlertRunnable gets this runnable, which holds the progress dialog, along with the text
		// to show.
		listener.view.runOnUiThread(new AlertRunnable(this,httpResponse ));
	}
}
