/*
 * Ends the list's pull-to-refresh animation and shows the update time that onRefresh saved before
 * posting it.
 */
package com.telraria.paike.find;

import com.telraria.paike.prefs.UserPrefs;

final class RefreshTask implements Runnable {
	final ProductList productList;

	RefreshTask(ProductList productlist) {
		productList = productlist;
	}

	@Override
	public final void run() {
		productList.listView.stopRefresh();
		productList.listView.setRefreshTime(UserPrefs.getLastUpdate());
	}
}
