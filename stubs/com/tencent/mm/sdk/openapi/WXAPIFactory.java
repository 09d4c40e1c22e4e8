// Stand-in for the WeChat open SDK (makes the API). No WeChat app is involved: sendReq keeps the request in
// lastReq. WeChat answers a share only to an entry activity's event handler, and the app hands it none for shares, so
// nothing answers. installed (starts true) is a setting a test may change.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    public static boolean installed = true;
    public static SendMessageToWX.Req lastReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public void registerApp(String id) {
            }

            public boolean isWXAppInstalled() {
                return installed;
            }

            // This only stores req; the real one hands it to WeChat and returns a boolean.
            public void sendReq(SendMessageToWX.Req req) {
                lastReq = req;
            }
        };
    }
}
