package com.telraria.paike.exp;

import android.view.View;
import android.widget.AbsListView;

final class ExpScrollListener implements AbsListView.OnScrollListener {
	final ExpList expList;

	ExpScrollListener(ExpList expList) {
		this.expList = expList;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only while a finger drags: scrolling down hides the top button, scrolling up shows it.
		// scrollPosition holds the last first-visible index.
		if (expList.isDragging) {
			if (firstVisibleItem > expList.scrollPosition) {
				expList.toTopBtn.setVisibility(View.GONE);
				expList.scrollPosition = firstVisibleItem;
			} else if (firstVisibleItem < expList.scrollPosition) {
				expList.toTopBtn.setVisibility(View.VISIBLE);
				expList.scrollPosition = firstVisibleItem;
			}
		}

	}

	// 在停止，滚动，手指滑动的时候
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
		// At rest the button shows at the list end and hides at the top,
		// and the top check wins when both hold.
		case SCROLL_STATE_IDLE:
			expList.isDragging = false;
			if (expList.listView.getLastVisiblePosition() == expList.listView
					.getCount() - 1) {
				expList.toTopBtn.setVisibility(View.VISIBLE);
			}
			// 第一个可见的position为0
			if (expList.listView.getFirstVisiblePosition() == 0)
				expList.toTopBtn.setVisibility(View.GONE);
			break;
		// 手指按住滚动
		case SCROLL_STATE_TOUCH_SCROLL:
			expList.isDragging = true;

			break;
		case SCROLL_STATE_FLING:
			expList.isDragging = false;
			break;
		}

	}
}
