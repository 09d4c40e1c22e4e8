/*
 * Implements the XWebView callback interface for MyWebView with empty bodies, except
 * shouldOverrideUrlLoading. That method logs each requested URL under the activity's logTag and
 * returns false.
 */
package com.telraria.paike.weipai;

import android.graphics.Bitmap;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.renbetor.apps.xlibrary.widget.XWebView.IXWebViewHandler;
import com.telraria.paike.util.DebugUtils;

final class WebViewHandler implements IXWebViewHandler {
    final MyWebView webView;

    WebViewHandler(MyWebView activity) {
            this.webView = activity;
    }

    /**
     * File chooser requests, page start and finish, received titles and shareUrl calls are left
     * empty, so they have no effect through this handler.
     */
    @Override
    public final void openFileChooser(ValueCallback paramValueCallback, String paramString) {
    }

    @Override
    public final void onPageStarted(WebView paramWebView, String paramString,
                    Bitmap paramBitmap) {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
            // The same false result is returned for every URL, with no filtering.
            DebugUtils.logError(this.webView.logTag, "url = " + paramString);
            return false;
    }

    @Override
    public final void shareUrl(String paramString) {
    }

    @Override
    public final void onPageFinished(WebView paramWebView, String paramString) {
    }

    @Override
    public final void onReceivedTitle(WebView paramWebView, String paramString) {
    }
}
