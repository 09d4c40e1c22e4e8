/*
 * Handles the app's update messages. Message 11534339 creates the UpdateManager for the current
 * activity on first use and starts a VersionCheckThread. That thread sends 11534338 back to the
 * app's handler when an update exists, and this handler then shows the update dialog.
 */
package com.telraria.paike;

import android.os.Message;

import com.telraria.paike.person.update.UpdateManager;
import com.telraria.paike.prefs.WeakRefHandler;

final class MainAppHandler extends WeakRefHandler {
	final MainApp app;

	MainAppHandler(MainApp app, MainApp owner) {
		super(owner);
		this.app = app;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
			case 11534338:
				this.app.updateHelper.showUpdateDialog();
				break;
			case 11534339:
				if (this.app.updateHelper == null) {
					this.app.updateHelper = new UpdateManager(this.app.currentActivity);
				}
				new VersionCheckThread(this).start();
				break;
		}
		super.handleMessage(message);
	}
}
