// Stand-in for the Sina Weibo share SDK (the app's side that receives the Weibo app's answer).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
