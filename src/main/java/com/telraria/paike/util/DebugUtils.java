/*
 * Process-wide static switches plus toast and log helpers. logError writes to Log.e only when
 * logEnabled is true, and it is false by default.
 */
package com.telraria.paike.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class DebugUtils
{
    public static boolean loginRequired = true;
    public static boolean logEnabled = false;

    public static boolean testMode = false;

    public static String serverTag = "";
    public static String serverUrl = "";

    public static void showToast(Context context, String msg)
    {
        Toast.makeText(context, msg, 200).show();
    }

    public static void logError(String tag, String msg)
    {
        if (logEnabled)
        {
            Log.e(tag, msg);
        }
    }
}
