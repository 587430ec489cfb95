/*
 * Loads configuration behind the splash screen and decides which screen comes next. It copies the
 * saved token into a system property and fetches config through ConfigApi with the store open. It
 * saves a usable product type, sets the msisdn property from the response or to Data Service
 * Unavailable, and saves any returned items. The finally block then cleans and closes the store,
 * finishes the splash and routes: no token or failed identification to SignInActivity, no data to
 * OfflineActivity, and otherwise to GpTabWidget on tab 0.
 */
package com.peldaro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.peldaro.api.ConfigResponse;
import com.peldaro.db.ConfigDao;

class SplashLoaderThread extends Thread {
	
	
	final SplashScreen splashScreen;
	
	final ConfigDao store;
	
	SplashLoaderThread(SplashScreen splashScreen,
			ConfigDao store) {
		this.splashScreen = splashScreen;
		this.store = store;
	}
	
	@Override
	public void run() {

		Intent i = new Intent();

		try {
			SharedPreferences settings = splashScreen.getSharedPreferences("GpMobileApp", Context.MODE_PRIVATE);
			
			// Values reach later screens as JVM system properties; a missing saved token becomes
			// NOTOKEN, which routes to sign-in.
			System.setProperty("token", settings.getString("token", "NOTOKEN"));
			
			String pt = null; // none until the server gives one
			
			store.open();

			// get service and subscriber data
			ConfigResponse cr = com.peldaro.api.ConfigApi.fetchConfig(store);

			if(cr != null && cr.isSuccess())
			{
				pt = cr.getProductType();
			}

			// keep the stored product type when no usable one was returned
			SharedPreferences.Editor editor = settings.edit();
			// A product type is saved only if it is non-null, not the text null in any case and
			// not empty; for example NULL keeps the previously saved value.
			if(pt != null && !"null".equalsIgnoreCase(pt) && !"".equals(pt))
				editor.putString("product_type", pt);
			editor.commit();

			// Falls back to prepaid when no product type has ever been saved.
			System.setProperty("product_type", settings.getString("product_type", "prepaid"));

			// Any failed, missing or blank-number response yields Data Service Unavailable, which
			// later routes to OfflineActivity.
			if(cr == null || !cr.isSuccess() || (cr.getMsisdn() == null || cr.getMsisdn().equalsIgnoreCase(""))) {

				System.setProperty("msisdn", "Data Service Unavailable");
			}
			else
			{
				System.setProperty("msisdn", cr.getMsisdn());
			}

			// Items are saved even when isSuccess is false, as long as the response carries an
			// item list.
			if(cr != null && cr.getItems() != null) {
				store
				.saveAll(cr.getItems());
			}					

		} finally {

			// Runs even when the try block throws, so the splash is still finished and a next
			// screen is still started.
			store.deleteMarkedItems();

			store.close();

			splashScreen.finish();

			// The two longer message texts can reach this property only through cr.getMsisdn(), so
			// the server's reply text picks the route; comparisons ignore case.
			String msisdn = System.getProperty("msisdn");

			// Start the next activity
			if ("NOTOKEN".equalsIgnoreCase(System.getProperty("token")) || 
					"Subscriber Identification Failed. Please sign in from option menu."
					.equalsIgnoreCase(msisdn)) {

				i.setClassName("com.peldaro",
				"com.peldaro.SignInActivity");

				splashScreen.startActivity(i);

			} else if ("Data Service Unavailable"
					.equalsIgnoreCase(msisdn)
					|| "Please switch to GP Internet and try again"
					.equalsIgnoreCase(msisdn)) {

				i.setClassName("com.peldaro",
				"com.peldaro.OfflineActivity");

				splashScreen.startActivity(i);
			}
			else {

				i.setClassName("com.peldaro",
				"com.peldaro.GpTabWidget");
				// Tab 0 is the Self Service tab, the index SelfServiceTabListener switches to.
				i.putExtra("initialTab", 0);

				splashScreen.startActivity(i);
			}
		}

	}
}
