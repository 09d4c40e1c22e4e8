/*
 * Touches routeInfo.listView, so it must run on the UI thread after that list exists. The time
 * shown comes from UserPrefs.getLastUpdate.
 */
package com.telraria.paike.weipai.orderlist;

import com.telraria.paike.prefs.UserPrefs;

/**
 * Runs 800 ms after onRefresh to end the pull header and show the saved update time.
 */
final class RouteInfoRefreshTask implements Runnable {

	final RouteInfo routeInfo;

	RouteInfoRefreshTask(RouteInfo routeInfo) {
		this.routeInfo = routeInfo;
	}

	public final void run() {
		routeInfo.listView.stopRefresh();
		routeInfo.listView.setRefreshTime(UserPrefs.getLastUpdate());
	}
}
