/*
 * Static helpers for three jobs: two-pass bitmap decoding scaled toward a requested size, building
 * a timestamp string with a URL-encoded space, and checking a JSON result code.
 */
package com.telraria.paike.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public final class AppUtils
{
    /**
     * Raises the divisor one step at a time until the integer-divided width, then height, fit the
     * limits. For a 1000x800 image with 300x300 limits it stops at 4, since 1000/4=250 and
     * 800/4=200.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        while (width / inSampleSize > reqWidth)
        {
            inSampleSize++;
        }

        while (height / inSampleSize > reqHeight)
        {
            inSampleSize++;
        }

        return inSampleSize;
    }

    public static synchronized Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    public static String currentTimestamp()
    {
        // date and time are separated by a URL-encoded space
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static boolean isSuccess(JSONObject json)
    {
        // optString yields an empty string for a missing key, so a missing result gives false;
        // "000" is matched case-insensitively.
        return json.optString("result").equalsIgnoreCase("000");
    }
}
