/*
 * Holds the four TextViews of one history row; they are found once in WithdrawListAdapter.getView
 * and reused through the row's tag.
 */
package com.telraria.paike.weipai.wealth;

import android.widget.TextView;

final class WithdrawListViewHolder {
    TextView timeView;
    TextView moneyView;
    TextView statusView;
    TextView orderNumView;
    final WithdrawList activity;

    WithdrawListViewHolder(WithdrawList activity) {
        this.activity = activity;
    }
}
