/*
 * On each click, opens the status filter pop-up right under the filter button, sized to the
 * button's current width.
 */
package com.telraria.paike.weipai.orderlist;

import android.view.View;

final class FilterButtonListener implements View.OnClickListener {
	final OrderList orderList;
	FilterButtonListener(OrderList orderList) {
		this.orderList=orderList;
	}
	public final void onClick(View v) {
		orderList.popWindow.setWidth(orderList.chooseButton.getWidth());
		orderList.popWindow.showAsDropDown(orderList.chooseButton);
	}
}
