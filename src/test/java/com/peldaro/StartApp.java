package com.peldaro;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import operator.OperatorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the operator's stand-in and the app from its launcher, and
 * prints the screen the app reaches. -Dapp.token=... starts it with that token stored.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		OperatorServer server = App.server();
		if (System.getProperty("app.token") != null) {
			App.signedIn(System.getProperty("app.token"));
		}
		Activity screen = App.start();
		App.waitFor(() -> true);
		System.out.println("Screen reached: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		server.stop();
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
				print(((ViewGroup) view).getChildAt(n));
			}
		}
	}
}
