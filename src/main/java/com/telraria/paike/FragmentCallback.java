/*
 * Fragment counterpart of ActivityCallback. Remote results and errors are posted to the host
 * activity's UI thread as FragmentDataRunnable or FragmentErrorRunnable, but only after
 * BaseFragment has set the matching listener.
 */
package com.telraria.paike;

import com.telraria.sasaservice.IClientCallback;

final class FragmentCallback extends IClientCallback.Stub {

	final BaseFragment fragment;

	FragmentCallback(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final String getFilter() {
		// The instance's toString is the filter that requests carry, so replies are routed back to
		// this callback.
		return this.toString();
	}

	@Override
	public final void onData(byte[] data) {
	}

	@Override
	public final void onError(String msg) {
		if (this.fragment.errorListener != null) {
			this.fragment.getActivity().runOnUiThread(
					new FragmentErrorRunnable(this, msg));
		}
	}

	@Override
	public final void onResult(String msg) {
		if (this.fragment.messageListener != null) {
			this.fragment.getActivity().runOnUiThread(
					new FragmentDataRunnable(this, msg));
		}
	}

}
