/*
 * Ends the list view's pull-to-refresh state and shows the last update time stored in UserPrefs.
 */
package com.telraria.paike.exp;

import com.telraria.paike.prefs.UserPrefs;

final class ExpRefreshRunnable implements Runnable {
	final ExpList expList;

	ExpRefreshRunnable(ExpList expList) {
		this.expList = expList;

	}

	@Override
	public final void run() {
		expList.listView.stopRefresh();
		expList.listView.setRefreshTime(UserPrefs.getLastUpdate());
	}
}
