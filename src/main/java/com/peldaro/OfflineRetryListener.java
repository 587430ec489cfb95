/*
 * Retry handler for OfflineActivity. It starts a RestartSplashThread, which finishes the activity
 * and relaunches SplashScreen.
 */
package com.peldaro;

import android.view.View;

class OfflineRetryListener implements View.OnClickListener {
	
	final OfflineActivity activity;
	
	OfflineRetryListener(OfflineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		Thread offlineRetryThread = new RestartSplashThread(this);

		offlineRetryThread.start();
	}

}
