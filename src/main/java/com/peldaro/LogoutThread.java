/*
 * Logs the user out on a separate thread. It finishes the tab widget, overwrites the saved token
 * in the GpMobileApp preferences with NOTOKEN and starts SignInActivity.
 */
package com.peldaro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

class LogoutThread extends Thread {

	final GpTabWidget tabWidget;
	
	LogoutThread(GpTabWidget tabWidget) {
		this.tabWidget = tabWidget;
	}
	
	@Override
	public void run() {
		tabWidget.finish();

		SharedPreferences settings = tabWidget.getSharedPreferences("GpMobileApp", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor e = settings.edit();
		// NOTOKEN is the value SplashLoaderThread treats as signed out, so the next launch also
		// routes to sign-in.
		e.putString("token", "NOTOKEN");	
		e.commit();
		
        Intent i = new Intent(); 
        i.setClassName("com.peldaro", "com.peldaro.SignInActivity");
        tabWidget.startActivity(i);							

	}				
}
