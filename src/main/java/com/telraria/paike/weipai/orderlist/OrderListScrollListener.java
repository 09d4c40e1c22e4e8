/*
 * Drives OrderList's to-top button from scroll events, sharing isScrolling and
 * lastFirstVisibleItem with the activity. During a finger drag, a rising first visible index hides
 * the button and a falling one shows it. When the list stops, the button shows at the last row and
 * hides at row 0.
 */
package com.telraria.paike.weipai.orderlist;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class OrderListScrollListener implements OnScrollListener {

	final OrderList orderList;
	OrderListScrollListener(OrderList orderList) {
		this.orderList=orderList;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Flings arrive with isScrolling false and are ignored here, so only finger drags move the
		// button.
		if (orderList.isScrolling == false) {
			return;
		}
		if (firstVisibleItem > orderList.lastFirstVisibleItem) {
			orderList.toTopButton.setVisibility(View.GONE);
		} else if (firstVisibleItem < orderList.lastFirstVisibleItem) {
			orderList.toTopButton.setVisibility(View.VISIBLE);
		}
		orderList.lastFirstVisibleItem = firstVisibleItem;
	}
	
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			orderList.isScrolling = false;
			if (orderList.listView.getLastVisiblePosition() == orderList.listView.getCount() - 1) {
				orderList.toTopButton.setVisibility(View.VISIBLE);
			}
			// Runs after the last-row check, so when every row fits on screen, the row-0 rule wins
			// and the button is hidden.
			if (orderList.listView.getFirstVisiblePosition() == 0) {
				orderList.toTopButton.setVisibility(View.GONE);
			}
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			orderList.isScrolling = true;
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			orderList.isScrolling = false;
			break;
		}
	}
}
