package com.telraria.paike.weipai.wealth;

import android.view.View;
import android.widget.AbsListView;

final class WithdrawOrderListScrollListener implements AbsListView.OnScrollListener {
    final WithdrawOrderList activity;

    WithdrawOrderListScrollListener(WithdrawOrderList activity) {
        this.activity = activity;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.activity.unusedFlag) {
            if (firstVisibleItem <= this.activity.unusedCounter3) {
                if (firstVisibleItem < this.activity.unusedCounter3) {
                    this.activity.toTopButton.setVisibility(View.VISIBLE);
                }
            } else {
                this.activity.toTopButton.setVisibility(View.GONE);
            }
            this.activity.unusedCounter3 = firstVisibleItem;
        }
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case 0:
                this.activity.unusedFlag = false;
                if (this.activity.listView.getLastVisiblePosition() == this.activity.listView.getCount() - 1) {
                    this.activity.toTopButton.setVisibility(View.VISIBLE);
                }
                if (this.activity.listView.getFirstVisiblePosition() == 0) {
                    this.activity.toTopButton.setVisibility(View.GONE);
                }
                break;
            case 1:
                this.activity.unusedFlag = true;
                break;
            case 2:
                this.activity.unusedFlag = false;
        }
    }
}
