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
        Intent localIntent = new Intent(this.activity, WithdrawList.class);
        localIntent.putExtra("title", this.activity.getString(R.string.withdraw_his));
        localIntent.putExtra("status", 1);
        this.activity.startActivity(localIntent);
    }
}
