// Stand-in for the WeChat open SDK (a web page to share): only what the app sets.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
