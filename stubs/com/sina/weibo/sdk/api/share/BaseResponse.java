// Stand-in for the Sina Weibo share SDK (the Weibo app's answer; errCode is one of WBConstants.ErrorCode).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
}
