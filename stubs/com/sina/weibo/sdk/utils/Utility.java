// Stand-in for the Sina Weibo share SDK (its helper that names each shared object).
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
