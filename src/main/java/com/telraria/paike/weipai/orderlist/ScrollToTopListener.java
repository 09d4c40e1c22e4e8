/*
 * On a to-top click, moves OrderList's list to its first row: animated on API 8 and later, a
 * direct jump on older releases.
 */
package com.telraria.paike.weipai.orderlist;

import android.os.Build;
import android.view.View;

final class ScrollToTopListener implements View.OnClickListener {

	final OrderList orderList;
	ScrollToTopListener(OrderList orderList) {
		this.orderList=orderList;
	}

	public final void onClick(View v) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			orderList.listView.smoothScrollToPosition(0);
		} else {
			orderList.listView.setSelection(0);
		}
	}
}
