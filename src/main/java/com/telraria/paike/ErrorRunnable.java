/*
 * Runs on the UI thread and hands one error string from ActivityCallback to the activity's
 * ErrorListener.
 */
package com.telraria.paike;

final class ErrorRunnable implements Runnable {

	private final String message;
	final ActivityCallback callback;

	ErrorRunnable(ActivityCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

	public final void run() {
		this.callback.activity.mErrorListener.doError(message);
	}

}
