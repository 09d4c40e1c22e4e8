// Stand-in for Umeng's UmengUpdateAgent (the outside app-update service): only what the app calls; it finds no update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void update(Context context) {
    }
}
