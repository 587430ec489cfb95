/*
 * Shows the detail screen for one list entry, passed in as a serialized RequestParams: its text,
 * an optional remote image and an action button. onCreate reads the "commonItemData" and
 * "drawableManager" extras and fills the layout. The button goes to DesViewClickListener, which
 * calls back into showSmsConfirm or showCallConfirm here. Both dialogs are built on getParent(),
 * so the activity must run inside a parent activity group.
 */
package com.peldaro.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaro.R;
import com.peldaro.net.TitleHelper;

public class CommonDesView extends Activity 
{
	/**
	 * Filled in onCreate and read through this package-private field by DesViewClickListener and
	 * ServiceCallRunnable.
	 */
	RequestParams commonItem;
	ImageLoader drawableManager;

	/**
	 * The positive button hands the number to DialClickListener; the negative button only
	 * dismisses the dialog.
	 */
	final void showCallConfirm(String number, String title) {
		new AlertDialog.Builder(getParent())
				.setTitle(title)
				.setMessage("Are you sure to make this request by Call?")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(android.R.string.yes,
						new DialClickListener(this, number))
				.setNegativeButton(android.R.string.no, null).show();
	}

	final void showSmsConfirm(String number, String template, String title) {
		new AlertDialog.Builder(getParent())
				.setTitle(title)
				.setMessage("Are you sure to make this request by SMS?")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(
						android.R.string.yes,
						new DesSmsClickListener(this, number,
								template)).setNegativeButton(
						android.R.string.no, null).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Read before super.onCreate so that setTitle below already has the entry's title.
		commonItem = (RequestParams) this.getIntent().getSerializableExtra(
		"commonItemData");
		
		drawableManager= (ImageLoader) this.getIntent().getSerializableExtra("drawableManager");
		
		setTitle(commonItem.getTitle());
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.common_des_view);
		
		TitleHelper.showTitle(this, commonItem.getDetail());
			
		//pass value to text view
		((TextView) this.findViewById(R.id.Label01)).setText(commonItem.getContextText());
		
		ImageView img= (ImageView) this.findViewById(R.id.icon_des);
		
		String url=commonItem.getImageUrl();
		
		// Skips loading when the URL is null, empty or the literal text "null" in any case; for
		// example, "NULL" shows no image.
		if(url!=null && !"null".equalsIgnoreCase(url)&& !"".equalsIgnoreCase(url))
		{
			drawableManager.showImage(url, img);
		}
		
		//pass value to button
		if(!"DesV".equalsIgnoreCase(commonItem.getRequestType()))
		{
		// Every request type except "DesV" (any case) gets a button labelled with the row's
		// operation. A "DesV" entry is description only, so its button is hidden.
		Button submit = (Button) this.findViewById(R.id.Button01);
		submit.setText(commonItem.getOperation());
		submit.setOnClickListener(new DesViewClickListener(this));
		}
		else
		{
			((Button) this.findViewById(R.id.Button01)).setVisibility(View.GONE);
		}
		
		
	}

}
