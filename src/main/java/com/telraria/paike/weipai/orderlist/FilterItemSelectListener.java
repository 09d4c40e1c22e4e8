package com.telraria.paike.weipai.orderlist;

import com.renbetor.apps.xlibrary.widget.AbstractSpinerAdapter;
import com.telraria.paike.util.DebugUtils;

final class FilterItemSelectListener implements AbstractSpinerAdapter.IOnItemSelectListener {
	final OrderList orderList;
	FilterItemSelectListener(OrderList orderList) {
		this.orderList=orderList;
	}
	public final void onItemClick(int pos) {
		DebugUtils.logError(orderList.tag,(String)orderList.filterLabels.get(pos));
		// Takes the server value at the same index as the picked label, then reloads from page 1
		// with the progress view and load-more on again.
		orderList.filterStatus=(String)orderList.filterValues.get(pos);
		orderList.listView.setPullLoadEnable(true);
		orderList.page=1;
		orderList.loadOrders(orderList.filterStatus,true);
	}
}
