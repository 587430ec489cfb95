/*
 * Finishes the offline activity held by the listener and starts SplashScreen by explicit class
 * name, so configuration loading and routing run again.
 */
package com.peldaro;

import android.content.Intent;

class RestartSplashThread extends Thread {
	
	final OfflineRetryListener listener;
	
	RestartSplashThread(OfflineRetryListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.finish();
		
		Intent i = new Intent();
		i.setClassName("com.peldaro","com.peldaro.SplashScreen");				
		listener.activity.startActivity(i);
	}				
}
