/*
 * Tells the user the QQ share outcome with a toast, then defers to BaseUiListener for logging. A
 * successful share also logs the response and records a "Forward" event through the Umeng
 * analytics agent.
 */
package com.telraria.paike.weipai;

import android.widget.Toast;

import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.telraria.paike.util.DebugUtils;

import org.json.JSONObject;

final class QqShareListener extends BaseUiListener {
    /**
     * This is the same activity as the inherited webView field; it is kept here for its
     * application context.
     */
    final MyWebView activity;

    QqShareListener(MyWebView activity) {
           super(activity, (byte)0);
            this.activity = activity;
    }

    @Override
    protected void onSuccess(JSONObject values) {
        DebugUtils.logError("loginListener doComplete", "values =" + values);
        Toast.makeText(this.activity.getApplicationContext(), "QQ分享成功", 100).show();
        MobclickAgent.onEvent(this.activity.getApplicationContext(), "Forward");
    }

    @Override
    public void onCancel() {
        Toast.makeText(this.activity.getApplicationContext(), "QQ分享取消", 100).show();
        // The toast is shown first, then the base class logs the cancel.
        super.onCancel();
    }

    @Override
    public void onError(UiError e) {
        // The toast text includes the SDK's errorMessage, while the base class log uses
        // errorDetail.
        Toast.makeText(this.activity.getApplicationContext(), "QQ分享不成功" + e.errorMessage, 100).show();
        super.onError(e);
    }
}
