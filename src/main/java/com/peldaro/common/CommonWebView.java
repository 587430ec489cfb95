/*
 * Loads the target of the RequestParams from the "commonItemData" extra into a WebView with
 * JavaScript enabled. The WebView's client callbacks go to UrlOverrideWebViewClient, which
 * receives this activity.
 */
package com.peldaro.common;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.peldaro.R;

public class CommonWebView extends Activity {

	private RequestParams commonItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.commonItem = (RequestParams) this.getIntent()
				.getSerializableExtra("commonItemData");

		// The title is read before super.onCreate so setTitle can run first.
		String title = commonItem.getTitle();
		setTitle(title);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_web_view);

		WebView web = (WebView) this.findViewById(R.id.web_engine);

		web.getSettings().setJavaScriptEnabled(true);

		web.setWebViewClient(new UrlOverrideWebViewClient(this));

		web.loadUrl(commonItem.getTarget());
	}
}
