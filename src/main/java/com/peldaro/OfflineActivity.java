package com.peldaro;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

//Offline screen of the application with a retry button.
public class OfflineActivity extends Activity {
	Button retryButton;

	
	//Wires the retry button to its click listener.
	public void setupRetryButton(){
		retryButton = (Button) findViewById(R.id.RetryButton);
		retryButton.setOnClickListener(new OfflineRetryListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The layout has to be set before setupRetryButton, because findViewById returns null
		// until a content view exists.
		setContentView(R.layout.offline_view);
		setupRetryButton();
		super.onCreate(savedInstanceState);
		
	}	
	
}
