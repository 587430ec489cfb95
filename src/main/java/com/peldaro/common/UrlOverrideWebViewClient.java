/*
 * Makes links clicked in a CommonWebView open inside the same WebView.
 */
package com.peldaro.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideWebViewClient extends WebViewClient {
	final CommonWebView view;

	UrlOverrideWebViewClient(CommonWebView view) {
		this.view = view;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loadUrl tells the WebView the click was handled, so navigation
		// stays inside it.
		view.loadUrl(url);
		return true;
	}

}
