/*
 * Hands its WithdrawList to the static WithdrawList.scrollToTop on every click; the scrolling
 * happens there.
 */
package com.telraria.paike.weipai.wealth;

import android.view.View;

final class WithdrawListToTopClickListener implements View.OnClickListener {
    final WithdrawList activity;

    WithdrawListToTopClickListener(WithdrawList activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        WithdrawList.scrollToTop(this.activity);
    }
}
