/*
 * Opens the WithdrawList history screen with the R.string.withdraw_his title and status 1, whereas
 * the withdraw button opens WithdrawOrderList with status 0.
 */
package com.telraria.paike.weipai.wealth;

import android.content.Intent;
import android.view.View;

import com.cafe.vpaik.R;

final class WithdrawHistoryClickListener implements View.OnClickListener {
    final WealthMain activity;

    WithdrawHistoryClickListener(WealthMain activity) {
        this.activity = activity;
    }

    public final void onClick(View paramView) {
        Intent intent = new Intent(this.activity, WithdrawList.class);
        intent.putExtra("title", this.activity.getString(R.string.withdraw_his));
        intent.putExtra("status", 1);
        this.activity.startActivity(intent);
    }
}
