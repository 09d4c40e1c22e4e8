/*
 * Ends the order list's pull-to-refresh indicator and stamps it with the time from
 * UserPrefs.getLastUpdate; as a Runnable, it can be posted.
 */
package com.telraria.paike.weipai.wealth;

import com.telraria.paike.prefs.UserPrefs;

final class WithdrawOrderListRefreshTask implements Runnable {
    final WithdrawOrderList activity;
    WithdrawOrderListRefreshTask(WithdrawOrderList activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.listView.stopRefresh();
        this.activity.listView.setRefreshTime(UserPrefs.getLastUpdate());
    }
}
