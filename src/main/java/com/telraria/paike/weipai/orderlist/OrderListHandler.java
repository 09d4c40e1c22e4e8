/*
 * A WeakRefHandler for OrderList that adds no handling of its own, used to post delayed tasks.
 */
package com.telraria.paike.weipai.orderlist;

import com.telraria.paike.prefs.WeakRefHandler;

final class OrderListHandler extends WeakRefHandler {
	final OrderList orderList;

	OrderListHandler(OrderList orderList,OrderList context) {
		super(context);
		this.orderList=orderList;
	}

}
