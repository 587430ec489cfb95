package com.peldaro;

import android.app.Activity;
import android.os.Bundle;

import com.peldaro.db.ConfigDao;

/**
 * The launcher: loads the config in the background, and the loader opens the next screen.
 */
public class SplashScreen extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new SplashLoaderThread(this, new ConfigDao(this)).start();
	}
}
