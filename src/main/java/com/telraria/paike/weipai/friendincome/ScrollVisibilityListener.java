/*
 * Shows or hides the to-top button. During a touch scroll, moving down the list hides it and
 * moving up shows it. When scrolling stops, reaching the last row shows it and being at the first
 * row hides it.
 */
package com.telraria.paike.weipai.friendincome;

import android.view.View;
import android.widget.AbsListView;

final class ScrollVisibilityListener implements AbsListView.OnScrollListener {
	final FrdIncomeList activity;

	ScrollVisibilityListener(FrdIncomeList frdincome) {
		activity = frdincome;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView,
			int firstVisibleItem, int paramInt2, int paramInt3) {

		if (activity.scrolling) {
			// For example, the first visible row going from 3 to 5 hides the button. If it is
			// unchanged, the method returns and lastFirstVisible keeps its value.
			if (firstVisibleItem > activity.lastFirstVisible) {
				activity.toTopButton.setVisibility(View.GONE);
			} else if (firstVisibleItem < activity.lastFirstVisible) {
				activity.toTopButton.setVisibility(View.VISIBLE);
			} else {
				return;
			}
			activity.lastFirstVisible = firstVisibleItem;
		}

	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			activity.scrolling = false;

			if (activity.listView.getLastVisiblePosition() == activity.listView
					.getCount() - 1) {
				activity.toTopButton.setVisibility(View.VISIBLE);
			}

			// This runs after the last-row check, so on a list that fits on one screen the button
			// ends up hidden.
			if (activity.listView.getFirstVisiblePosition() == 0) {
				activity.toTopButton.setVisibility(View.GONE);
			}

			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			activity.scrolling = true;

			break;
		case SCROLL_STATE_FLING:
			activity.scrolling = false;
			break;
		}
	}

}
