/*
 * A WebView with JavaScript enabled that forwards page events to one handler object.
 * setWebViewHandler installs both a WebViewClient and a WebChromeClient, and each hook passes its
 * arguments straight to the handler. The handler must be non-null, since every hook calls it
 * without a check. Calling setWebViewHandler again replaces both clients.
 */
package com.renbetor.apps.xlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with JavaScript on, whose page events go to an IXWebViewHandler.
 */
public class XWebView extends WebView {

	public interface IXWebViewHandler {

		public void openFileChooser(ValueCallback uploadMsg, String acceptType);

		public void onPageStarted(WebView view, String url, Bitmap favicon);

		/**
		 * Its return value goes straight back to WebView: true stops the WebView from loading the
		 * URL itself.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url);

		public void shareUrl(String url);

		public void onPageFinished(WebView view, String url);

		public void onReceivedTitle(WebView view, String title);
	}

	public XWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
	}

	public void setWebViewHandler(final IXWebViewHandler handler) {
		// Replaces any client set earlier; hooks not overridden here keep the default
		// WebViewClient behaviour.
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				handler.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return handler.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				handler.onPageFinished(view, url);
			}
		});
		// Replaces any chrome client set earlier; only the title and file chooser hooks reach the
		// handler.
		setWebChromeClient(new WebChromeClient() {
			// The file chooser hook of older WebViews (not part of the public API).
			public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
				handler.openFileChooser(uploadMsg, acceptType);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				handler.onReceivedTitle(view, title);
			}
		});
	}

	/** Loads the page for the activity that shows this view. */
	public void loadUrl(String url, Activity activity) {
		loadUrl(url);
	}
}
