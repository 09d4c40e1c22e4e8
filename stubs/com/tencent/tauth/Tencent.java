// Stand-in for the QQ connect SDK (the QQ share API). No QQ app is involved: shareToQQ keeps the bundle
// (req_type, title, summary, imageUrl, targetUrl) in lastParams and answers the listener as QQ does once the user has
// shared: onComplete({"ret":0}); when QQ is not installed (installed, starts true, a setting a test may change) it
// answers onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.Collections;

public class Tencent {
    public static boolean installed = true;
    public static Bundle lastParams;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastParams = params;
        if (installed) {
            // The stub answers inside the call, before shareToQQ returns; real QQ answers later,
            // through the activity result.
            listener.onComplete(new JSONObject(Collections.singletonMap("ret", 0)));
        } else {
            listener.onError(new UiError(-1, "未安装QQ", "QQ is not installed"));
        }
    }
}
