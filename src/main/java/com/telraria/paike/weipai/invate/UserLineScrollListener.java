/*
 * Shows or hides the owner's to-top button from scroll events, sharing isScrolling and
 * lastFirstVisibleItem with the owner. During a finger drag, a rising first visible index hides
 * the button and a falling one shows it. When scrolling stops, reaching the last row shows the
 * button and being back at row 0 hides it.
 */
package com.telraria.paike.weipai.invate;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class UserLineScrollListener implements OnScrollListener {
	final UserLineList userLineList;
	UserLineScrollListener(UserLineList userLineList) {
		this.userLineList=userLineList;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only finger drags count; during a fling or when idle the flag is false, so index changes
		// from a fling leave the button alone.
		if (userLineList.isScrolling == false) {
			return;
		}
		if (firstVisibleItem > userLineList.lastFirstVisibleItem) {
			userLineList.toTopButton.setVisibility(View.GONE);
		} else if (firstVisibleItem < userLineList.lastFirstVisibleItem) {
			userLineList.toTopButton.setVisibility(View.VISIBLE);
		}
		userLineList.lastFirstVisibleItem = firstVisibleItem;
	}
	
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			userLineList.isScrolling = false;
			if (userLineList.listView.getLastVisiblePosition() == userLineList.listView.getCount() - 1) {
				userLineList.toTopButton.setVisibility(View.VISIBLE);
			}
			// This runs after the last-row check, so on a list that fits on one screen (row 0 and
			// the last row both visible) the button ends hidden.
			if (userLineList.listView.getFirstVisiblePosition() == 0) {
				userLineList.toTopButton.setVisibility(View.GONE);
			}
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			userLineList.isScrolling = true;
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			userLineList.isScrolling = false;
			break;
		}
	}
}
