// Stand-in for the Sina Weibo share SDK (the web page handed to the Weibo app): only the fields the app sets or reads.
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
    public String actionUrl;
    public String defaultText;
    public String schema;
}
