/*
 * Gates entry to the withdrawable-order list on the WealthMain balance, opening WithdrawOrderList
 * with status 0 or else showing a toast that nothing can be withdrawn.
 */
package com.telraria.paike.weipai.wealth;

import android.content.Intent;
import android.view.View;

import com.cafe.vpaik.R;
import com.telraria.paike.util.DebugUtils;

final class WithdrawClickListener implements View.OnClickListener {
    final WealthMain activity;

    WithdrawClickListener(WealthMain activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        DebugUtils.logError(activity.logTag, "mTotal = " + this.activity.balance);
        // The null and empty checks short-circuit before parseFloat runs; "0.00" parses to 0 and
        // is refused, and DebugUtils.testMode opens the list whatever the balance.
        if ((this.activity.balance != null && this.activity.balance.length() > 0 && Float.parseFloat(this.activity.balance) > 0.0F) || DebugUtils.testMode) {
            DebugUtils.showToast(activity.getApplicationContext(), "签收七天后的订单方可提现");
            Intent intent = new Intent(this.activity, WithdrawOrderList.class);
            intent.putExtra("title", this.activity.getString(R.string.withdraw));
            intent.putExtra("status", 0);
            this.activity.startActivity(intent);
            return;
        }
        DebugUtils.showToast(activity.getApplicationContext(), "您的可提现金额为0，签收七天后的订单方可提现");
    }
}
