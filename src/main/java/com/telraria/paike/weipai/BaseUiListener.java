/*
 * Receives QQ SDK UI callbacks for MyWebView and logs cancels and errors under the activity's
 * logTag. Only a non-null, non-empty JSONObject response is passed on to the onSuccess hook, which
 * subclasses such as QqShareListener override.
 */
package com.telraria.paike.weipai;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.telraria.paike.util.DebugUtils;

import org.json.JSONObject;

class BaseUiListener implements IUiListener {
    final MyWebView webView;

    private BaseUiListener(MyWebView activity) {
            this.webView = activity;
    }

    /**
     * The byte argument is not used; it only makes this constructor's signature differ from the
     * private one.
     */
    BaseUiListener(MyWebView activity, byte marker) {
            this(activity);
    }

    /**
     * Does nothing by default; onComplete calls it only after a non-empty response.
     */
    protected void onSuccess(JSONObject values){}

    @Override
    public void onCancel() {
            DebugUtils.logError(this.webView.logTag, "onCancel: ");
    }

    @Override
    public void onError(UiError e) {
            DebugUtils.logError(this.webView.logTag, "onError: " + e.errorDetail);
    }

    @Override
    public void onComplete(Object response) {
            DebugUtils.logError(this.webView.logTag, "BaseUiListener onComplete");
            // Example: a null response and an empty object "{}" both log the same failure text and
            // skip onSuccess, while an object with one key reaches onSuccess.
            if (response == null) {
                    DebugUtils.logError(this.webView.logTag, "返回为空QQ分享失败");
            } else {
                    JSONObject jsonResponse = (JSONObject)response;

                    if (jsonResponse != null && jsonResponse.length() == 0) {
                            DebugUtils.logError(this.webView.logTag, "返回为空QQ分享失败");
                    } else {
                            this.onSuccess((JSONObject) response);
                    }
            }
    }

}
