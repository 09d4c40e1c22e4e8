// Stand-in for the Sina Weibo share SDK (the share API the app talks to; WeiboShareSDK makes it).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    void registerApp();

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    void sendRequest(Activity activity, BaseRequest request);

    void handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
