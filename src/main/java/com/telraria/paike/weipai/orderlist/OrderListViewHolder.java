/*
 * Holds the child views of one order row once they have been found. orderList refers back to the
 * owning screen.
 */
package com.telraria.paike.weipai.orderlist;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of order_item, kept as the row's tag by OrderListAdapter.
 */
final class OrderListViewHolder {
	TextView orderIdView;
	TextView statusView;
	ImageView imageView;
	TextView contentView;
	TextView priceView;
	TextView commissionView;
	TextView deleteView;
	TextView routeView;
	final OrderList orderList;

	OrderListViewHolder(OrderList orderList) {
		this.orderList = orderList;
	}
}
