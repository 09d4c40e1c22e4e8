package com.telraria.paike.weipai.wealth;

import android.view.View;

final class WithdrawOrderListRefreshClickListener implements View.OnClickListener {
    final WithdrawOrderList activity;

    WithdrawOrderListRefreshClickListener(WithdrawOrderList activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        WithdrawOrderList.scrollToTop(this.activity);
    }
}
