/*
 * Holds the activity for its update dialog and answers the update check.
 */
package com.telraria.paike.person.update;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * MainApp's own update check (MainAppHandler, VersionCheckThread). The app names no address that
 * tells the latest version (MainActivity leaves the check to UmengUpdateAgent), so no newer
 * version is ever known here.
 */
public class UpdateManager {

	private final Activity activity;

	public UpdateManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on a worker thread. True when a version newer than the installed one is known.
	 */
	public boolean checkUpdate() {
		// Always false, so a caller that shows the dialog only on true never shows it.
		return false;
	}

	public void showUpdateDialog() {
		// The confirm button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(activity).setTitle("软件更新").setMessage("发现新版本，请更新")
				.setPositiveButton("确定", null).show();
	}
}
