/*
 * Shows or hides TgfsList's to-top button as the list scrolls. onScrollStateChanged sets the
 * shared scrolling flag, and onScroll reads it before comparing the first visible row with
 * lastFirstVisible. Dragging down hides the button and dragging back up shows it. When scrolling
 * stops, the ends of the list decide.
 */
package com.telraria.paike.weipai.guide;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class ListScrollListener implements OnScrollListener {

	@Override
	public final void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only drags move the button here. During a fling or at rest, scrolling is false and
		// lastFirstVisible is left unchanged.
		if (list.scrolling) {
			if (firstVisibleItem > list.lastFirstVisible) {
				list.toTopButton.setVisibility(android.view.View.GONE);
				list.lastFirstVisible = firstVisibleItem;
			} else if (firstVisibleItem < list.lastFirstVisible) {
				list.toTopButton.setVisibility(android.view.View.VISIBLE);
				list.lastFirstVisible = firstVisibleItem;
			}
		}

	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView,
			int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 开始滑动
			list.scrolling = true;
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:// 停止滑动
			list.scrolling = false;
			// 到达底
			if (list.listView.getLastVisiblePosition() == (list.listView.getCount() - 1)) {
				list.toTopButton.setVisibility(View.VISIBLE);
			}
			// 到达顶
			if (list.listView.getFirstVisiblePosition() == 0) {
				list.toTopButton.setVisibility(View.GONE);
			}
			break;
		case OnScrollListener.SCROLL_STATE_FLING:// 滑动
			list.scrolling = false;
			break;
		}

	}

	final TgfsList list;

	ListScrollListener(TgfsList tgfslist) {
		list = tgfslist;
	}
}
