// Stand-in for Umeng analytics' AnalyticsConfig (the outside analytics SDK): only what the app calls; it sends nothing.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void enableEncrypt(boolean enable) {
    }
}
