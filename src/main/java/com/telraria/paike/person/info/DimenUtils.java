/*
 * Reads screen width and converts dp to pixels from the display metrics.
 */
package com.telraria.paike.person.info;

import android.content.Context;

/**
 * Screen sizes for the dialogs and wheels.
 */
public final class DimenUtils {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dipToPx(Context context, int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives
		// 4.5 + 0.5 = 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
