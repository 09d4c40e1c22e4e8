// Stand-in for the WeChat open SDK (the API the app talks to; WXAPIFactory makes it).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {

    void registerApp(String appId);

    boolean isWXAppInstalled();

    void sendReq(SendMessageToWX.Req req);
}
