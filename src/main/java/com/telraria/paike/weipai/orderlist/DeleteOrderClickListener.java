/*
 * Bound to one row position. A click looks that position up in displayedOrders at click time, so
 * the position must still be a valid index then.
 */
package com.telraria.paike.weipai.orderlist;

import android.view.View;

import com.telraria.paike.data.Course;

/**
 * A row's "delorder": asks the server to delete that order; the order number is read through
 * getWeekday, as the adapter does.
 */
final class DeleteOrderClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	/**
	 * Fixed when the adapter builds the listener; it is final, so it never follows later changes
	 * to the list.
	 */
	private final int position;

	DeleteOrderClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		adapter.orderList.deleteOrder(((Course) adapter.orderList.displayedOrders.get(position)).getWeekday());
	}
}
