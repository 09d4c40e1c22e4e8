// Stand-in for the Sina Weibo share SDK (a single-object message): only what the app sets.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public WebpageObject mediaObject;
}
