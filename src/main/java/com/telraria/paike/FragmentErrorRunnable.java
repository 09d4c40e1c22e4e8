/*
 * Runs on the UI thread and delivers one error string from FragmentCallback to the fragment's
 * ErrorListener.
 */
package com.telraria.paike;

final class FragmentErrorRunnable implements Runnable {

	private final String message;

	final FragmentCallback callback;

	FragmentErrorRunnable(FragmentCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

	public final void run() {
		this.callback.fragment.errorListener.doError(message);
	}

}
