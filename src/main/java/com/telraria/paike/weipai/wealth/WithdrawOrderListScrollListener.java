/*
 * Drives WithdrawOrderList's back-to-top button from scroll direction and position, using the
 * activity's isScrolling and lastFirstVisibleItem as shared state. Only a finger drag sets
 * isScrolling, so only dragging moves the button in onScroll.
 */
package com.telraria.paike.weipai.wealth;

import android.view.View;
import android.widget.AbsListView;

final class WithdrawOrderListScrollListener implements AbsListView.OnScrollListener {
    final WithdrawOrderList activity;

    WithdrawOrderListScrollListener(WithdrawOrderList activity) {
        this.activity = activity;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.activity.isScrolling) {
            // Example: lastFirstVisibleItem is 4; dragging to 6 hides the button, dragging back to
            // 1 shows it, and an unchanged index leaves it alone. Each drag step records the new
            // index.
            if (firstVisibleItem <= this.activity.lastFirstVisibleItem) {
                if (firstVisibleItem < this.activity.lastFirstVisibleItem) {
                    this.activity.toTopButton.setVisibility(View.VISIBLE);
                }
            } else {
                this.activity.toTopButton.setVisibility(View.GONE);
            }
            this.activity.lastFirstVisibleItem = firstVisibleItem;
        }
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                this.activity.isScrolling = false;
                // When scrolling stops, reaching the last row shows the button and being at the
                // top hides it; the top check runs second, so a fully visible list leaves it
                // hidden.
                if (this.activity.listView.getLastVisiblePosition() == this.activity.listView.getCount() - 1) {
                    this.activity.toTopButton.setVisibility(View.VISIBLE);
                }
                if (this.activity.listView.getFirstVisiblePosition() == 0) {
                    this.activity.toTopButton.setVisibility(View.GONE);
                }
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                this.activity.isScrolling = true;
                break;
            // A fling clears isScrolling, so rows that pass during the fling never toggle the
            // button.
            case SCROLL_STATE_FLING:
                this.activity.isScrolling = false;
        }
    }
}
