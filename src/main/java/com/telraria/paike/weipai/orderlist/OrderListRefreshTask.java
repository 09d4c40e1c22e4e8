/*
 * Posted by OrderList.onRefresh to run 800 ms later. It ends the list's refresh animation and
 * shows the stored last-update time.
 */
package com.telraria.paike.weipai.orderlist;

import com.telraria.paike.prefs.UserPrefs;

final class OrderListRefreshTask implements Runnable {

	final OrderList orderList;

    OrderListRefreshTask(OrderList orderList) {
		this.orderList=orderList;
	}

    public final void run() {
    	orderList.listView.stopRefresh();
    	orderList.listView.setRefreshTime(UserPrefs.getLastUpdate());
    }
}
