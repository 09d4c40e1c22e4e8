/*
 * Bound to a fixed row position but reads displayedOrders when clicked. If the list changed after
 * binding, a different order may open.
 */
package com.telraria.paike.weipai.orderlist;

import android.content.Intent;
import android.view.View;

import com.telraria.paike.data.Course;

/**
 * A row's "routeinfo": opens RouteInfo with the order's image, title, prices and number. The
 * commission and the order number are read through getPeriod and getWeekday, as the adapter does.
 */
final class RouteInfoClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	private final int position;

	RouteInfoClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		Course order = (Course) adapter.orderList.displayedOrders.get(position);
		// The started screen receives the keys thumb, title, jg, fc and ordernum. The price
		// travels as jg, read through getRoom.
		Intent intent = new Intent(adapter.orderList, RouteInfo.class);
		intent.putExtra("thumb", order.getCourseId());
		intent.putExtra("title", order.getCourseName());
		intent.putExtra("jg", order.getRoom());
		intent.putExtra("fc", order.getPeriod());
		intent.putExtra("ordernum", order.getWeekday());
		adapter.orderList.startActivity(intent);
	}
}
