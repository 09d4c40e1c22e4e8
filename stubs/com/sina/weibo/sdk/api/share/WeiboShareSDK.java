// Stand-in for the Sina Weibo share SDK (makes the share API). No Weibo app is involved: the stand-in keeps the
// last request in lastRequest and, when the "app" is installed, answers as the Weibo app does once the user has shared:
// it returns to the sharing activity with an Intent (FLAG_ACTIVITY_SINGLE_TOP) whose extra RESPONSE_CODE holds
// WBConstants.ErrorCode.ERR_OK; handleWeiboResponse hands such an Intent's code to the app's IWeiboHandler.Response.
// installed (starts true) and supportApi are settings a test may change.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboShareSDK {
    public static final String RESPONSE_CODE = "_weibo_resp_errcode";
    public static boolean installed = true;
    public static int supportApi = 10351;
    public static BaseRequest lastRequest;

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            public void registerApp() {
            }

            public boolean isWeiboAppSupportAPI() {
                return installed;
            }

            public int getWeiboAppSupportAPI() {
                // This is a fixed level, whereas the real SDK reads the level of the installed
                // Weibo app.
                return installed ? supportApi : -1;
            }

            public void sendRequest(Activity activity, BaseRequest request) {
                lastRequest = request;
                if (installed) {
                    // The stub answers at once with ERR_OK. The real SDK opens the Weibo app, and
                    // its answer comes only after the user acts.
                    activity.startActivity(new Intent(activity, activity.getClass())
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra(RESPONSE_CODE, WBConstants.ErrorCode.ERR_OK));
                }
            }

            public void handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent != null && intent.hasExtra(RESPONSE_CODE)) {
                    BaseResponse response = new BaseResponse();
                    response.errCode = intent.getIntExtra(RESPONSE_CODE, WBConstants.ErrorCode.ERR_FAIL);
                    handler.onResponse(response);
                }
            }
        };
    }
}
