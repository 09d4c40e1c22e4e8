/*
 * Runs the update check on its own thread. If an update is available it sends 11534338 to the
 * app's handler. Otherwise, if the app is bound, it posts a latest-version toast.
 */
package com.telraria.paike;

final class VersionCheckThread extends Thread {
	final MainAppHandler handler;

	VersionCheckThread(MainAppHandler appHandler) {
		this.handler = appHandler;
	}

	public final void run() {
		if (this.handler.app.updateHelper.checkUpdate()) {
			this.handler.app.handler.sendEmptyMessage(11534338);
		} else if (this.handler.app.bound) {
			this.handler.app.handler.post(new LatestVersionToast(this));
		}
	}
}
