/*
 * Runs on the UI thread and hands one result string from ActivityCallback to the activity's
 * MessageListener.
 */
package com.telraria.paike;

final class DataRunnable implements Runnable {

	private final String message;
	final ActivityCallback callback;

	DataRunnable(ActivityCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

	public final void run() {
		this.callback.activity.mMessageListener.doMessage(message);
	}

}
