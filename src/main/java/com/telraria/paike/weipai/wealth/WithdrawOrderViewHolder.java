/*
 * Holds one order row's views; they are found once in WithdrawOrderListAdapter.getView and reused
 * through the tag. OrderWithdrawClickListener and OrderImageRunnable also read them.
 */
package com.telraria.paike.weipai.wealth;

import android.widget.ImageView;
import android.widget.TextView;

final class WithdrawOrderViewHolder {
    TextView orderIdView;
    ImageView imageView;
    TextView contentView;
    TextView fcView;
    TextView withdrawView;
    final WithdrawOrderList activity;

    WithdrawOrderViewHolder(WithdrawOrderList activity) {
        this.activity = activity;
    }
}
