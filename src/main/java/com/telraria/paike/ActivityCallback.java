/*
 * Receives remote-service callbacks for a BaseActivity and posts each result or error to that
 * activity's UI thread as a DataRunnable or ErrorRunnable, but only when the matching listener
 * field is set.
 */
package com.telraria.paike;

import com.telraria.sasaservice.IClientCallback;

final class ActivityCallback extends IClientCallback.Stub {

	final BaseActivity activity;

	ActivityCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final String getFilter() {
		// This instance's own toString is the filter that requests carry, so replies are routed
		// back to this callback.
		return this.toString();
	}

	@Override
	public final void onData(byte[] data) {
	}

	@Override
	public final void onError(String msg) {
		if (this.activity.mErrorListener != null) {
			this.activity.runOnUiThread(new ErrorRunnable(this, msg));	
		}
	}

	@Override
	public final void onResult(String msg) {
		if (this.activity.mMessageListener != null) {
			this.activity.runOnUiThread(new DataRunnable(this, msg));
		}
	}

}
