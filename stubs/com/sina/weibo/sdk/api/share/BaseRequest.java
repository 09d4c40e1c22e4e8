// Stand-in for the Sina Weibo share SDK (what both share requests have in common).
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
