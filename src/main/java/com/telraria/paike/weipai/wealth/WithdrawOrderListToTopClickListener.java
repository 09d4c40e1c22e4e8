/*
 * Hands its WithdrawOrderList to the static WithdrawOrderList.scrollToTop on every click; the
 * scrolling happens there.
 */
package com.telraria.paike.weipai.wealth;

import android.view.View;

final class WithdrawOrderListToTopClickListener implements View.OnClickListener {
    final WithdrawOrderList activity;

    WithdrawOrderListToTopClickListener(WithdrawOrderList activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        WithdrawOrderList.scrollToTop(this.activity);
    }
}
