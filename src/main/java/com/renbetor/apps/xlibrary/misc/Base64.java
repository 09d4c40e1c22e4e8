/*
 * Encodes bytes as Base64 text with no line breaks, using Android's encoder.
 */
package com.renbetor.apps.xlibrary.misc;

public class Base64 {

	/** Base64 text of the bytes, on one line. */
	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
