/*
 * Opens the Withdraw screen for one order row, passing the row's amount and order id as extras and
 * asking for a result under request code 1.
 */
package com.telraria.paike.weipai.wealth;

import android.content.Intent;
import android.view.View;

import com.telraria.paike.util.DebugUtils;

final class OrderWithdrawClickListener implements View.OnClickListener {
    final WithdrawOrderListAdapter adapter;

    private final WithdrawOrderViewHolder holder;

    OrderWithdrawClickListener(WithdrawOrderListAdapter adapter, WithdrawOrderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final void onClick(View v) {
        // The logged money and orderid come from cachedList at the activity's startIndex, not from
        // this row; only the log lines use them.
        String money = adapter.activity.cachedList.get(this.adapter.activity.startIndex).getPeriod();
        String orderid = adapter.activity.cachedList.get(this.adapter.activity.startIndex).getWeekday();
        DebugUtils.logError(this.adapter.activity.logTag, "money = " + money);
        DebugUtils.logError(this.adapter.activity.logTag, "orderid = " + orderid);
        Intent intent = new Intent(this.adapter.activity.getApplicationContext(), Withdraw.class);
        // The row's views are read at click time, and the "￥" prefix the adapter added is
        // stripped, so "￥12.50" travels as "12.50".
        intent.putExtra("Kmoney", this.holder.fcView.getText().toString().replace("￥", ""));
        intent.putExtra("orderid", this.holder.orderIdView.getText().toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        this.adapter.activity.startActivityForResult(intent, 1);
    }
}
