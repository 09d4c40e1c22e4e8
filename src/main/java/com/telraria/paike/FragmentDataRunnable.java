/*
 * Runs on the UI thread and delivers one result string from FragmentCallback to the fragment's
 * MessageListener.
 */
package com.telraria.paike;

final class FragmentDataRunnable implements Runnable {

	private final String message;

	final FragmentCallback callback;

	FragmentDataRunnable(FragmentCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

	public final void run() {
		this.callback.fragment.messageListener.doMessage(message);
	}

}
