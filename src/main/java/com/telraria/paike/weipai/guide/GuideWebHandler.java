/*
 * Web view hooks for Guide. Every hook is empty and shouldOverrideUrlLoading returns false, so
 * each url is left to the web view, and titles, shares and file choosers are ignored.
 */
package com.telraria.paike.weipai.guide;

import android.graphics.Bitmap;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.renbetor.apps.xlibrary.widget.XWebView;

final class GuideWebHandler implements XWebView.IXWebViewHandler {
    @Override
    public final void onPageFinished(WebView webview, String s) {
    	
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {        
        
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {        
        return false;
    }

    @Override
    public final void shareUrl(String s) {       
        
    }

    @Override
    @SuppressWarnings("rawtypes")
	public final void openFileChooser(ValueCallback valuecallback, String s) {
        
    }

    @Override
    public final void onReceivedTitle(WebView webview, String s) {
        
    }
    
    /**
     * The Guide that created this handler for its XWebView.
     */
    final Guide guide;
    
    GuideWebHandler(Guide guide){
    	this.guide = guide;
    }
}
