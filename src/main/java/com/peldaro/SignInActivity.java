/*
 * Sign-in screen. It inflates signin_form and binds the PIN image button, the sign-in button and
 * the number and PIN fields. PinRequestClickListener and SignInClickListener are attached, each
 * given this activity. isNumeric reports whether a string parses as a double.
 */
package com.peldaro;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

public class SignInActivity extends Activity {

	ImageButton pinButton;

	EditText msisdnEditText;

	EditText pinEditText;

	Button signInButton;

	/**
	 * Accepts anything Double.parseDouble accepts, such as 12.5, -3, 1e3 or NaN. A null argument
	 * raises NullPointerException, which is not caught here.
	 */
	static boolean isNumeric(String str) {
		try {
			Double.parseDouble(str);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	public void bindViews() {
		pinButton = (ImageButton) this.findViewById(R.id.PinImageButton);
		signInButton = (Button) this.findViewById(R.id.SignInButton);
		msisdnEditText = (EditText) this.findViewById(R.id.MsisdnEditText);
		pinEditText = (EditText) this.findViewById(R.id.PinEditText);

		pinButton.setOnClickListener(new PinRequestClickListener(this));

		signInButton.setOnClickListener(new SignInClickListener(this));
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		this.setContentView(R.layout.signin_form);

		// Must follow setContentView, since findViewById only finds views in the inflated layout.
		this.bindViews();

		super.onCreate(savedInstanceState);
	}
}
