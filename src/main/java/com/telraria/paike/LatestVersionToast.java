/*
 * Shows a short latestVersion toast through the application context. VersionCheckThread posts it
 * to the app's handler when no update is found and the app is bound.
 */
package com.telraria.paike;

import android.widget.Toast;

import com.cafe.vpaik.R;

final class LatestVersionToast implements Runnable {
	final VersionCheckThread owner;

	LatestVersionToast(VersionCheckThread versionCheckThread) {
		this.owner = versionCheckThread;
	}

	public final void run() {
		Toast.makeText(this.owner.handler.app.getApplicationContext(),
				this.owner.handler.app.getApplicationContext().getResources().getString(R.string.latestVersion), Toast.LENGTH_SHORT)
				.show();
	}
}
