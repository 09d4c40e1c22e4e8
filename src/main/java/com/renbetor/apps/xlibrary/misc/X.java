/*
 * Static helpers grouped into nested classes: dialogs and device facts, MD5 hashing, timestamps
 * and core count. None of them keep state, so they can be called in any order from any caller
 * holding a Context.
 */
package com.renbetor.apps.xlibrary.misc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers of the library, grouped by topic.
 */
public class X {

	public static class Helper {

		/** A dialog with the message, not shown yet; the caller shows and dismisses it. */
		public static ProgressDialog createProgressDialog(Context context, String message) {
			ProgressDialog dialog = new ProgressDialog(context);
			dialog.setMessage(message);
			return dialog;
		}

		/** Plays the animation (a shake) on a field whose input was refused. */
		public static void shakeEditText(Context context, EditText editText, int animRes) {
			editText.startAnimation(AnimationUtils.loadAnimation(context, animRes));
		}

		/** The device id, or ANDROID_ID where the system withholds it. */
		public static String getIMEI(Context context) {
			// Stays null when the telephony call throws SecurityException (missing permission) or
			// returns no id, so the fallback below decides.
			String imei = null;
			try {
				imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			} catch (SecurityException e) {
			}
			// Falls back to the ANDROID_ID setting whenever no device id came back.
			return imei != null ? imei : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}

		public static int getVersionCode(Context context, String pkg) throws NameNotFoundException {
			// Throws NameNotFoundException when pkg is not installed; flags 0 asks for no extra
			// package details.
			return context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
		}

		public static int DP2PX(int dp, Context context) {
			// Rounds rather than truncates, e.g. 10 dp at density 1.5 gives 15 px and 3 dp at 1.75
			// gives round(5.25) = 5.
			return Math.round(dp * context.getResources().getDisplayMetrics().density);
		}
	}

	public static class EncryptHelper {

		/** 32 lowercase hex digits of the MD5 of the UTF-8 text. */
		public static String md5(String text) {
			try {
				byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
				// Sign 1 keeps the digest positive, and %032x restores leading zeros that
				// BigInteger drops, so a digest starting with a zero byte still yields 32 digits.
				return String.format("%032x", new BigInteger(1, digest));
			} catch (Exception e) {
				// Wraps the checked exceptions of getInstance so callers need no try block.
				throw new RuntimeException(e);
			}
		}
	}

	public static class DateTimeHelper {

		/** The current date and time, shown as the list's "last updated" text. */
		public static String getDateTime() {
			// A new formatter per call in the device's default locale and time zone, e.g. 2-digit
			// months and 24-hour clock.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		}
	}

	public static class AndroidOS {

		public static int getCoreCount() {
			return Runtime.getRuntime().availableProcessors();
		}
	}
}
