// Stand-in for the Sina Weibo share SDK (the message newer Weibo apps take): only what the app sets.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
}
