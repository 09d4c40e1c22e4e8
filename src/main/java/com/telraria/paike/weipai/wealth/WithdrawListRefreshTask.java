/*
 * Ends the history list's pull-to-refresh indicator and stamps it with the time from
 * UserPrefs.getLastUpdate; being a Runnable, it can be posted.
 */
package com.telraria.paike.weipai.wealth;

import com.telraria.paike.prefs.UserPrefs;

final class WithdrawListRefreshTask implements Runnable {
    final WithdrawList activity;
    WithdrawListRefreshTask(WithdrawList activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.listView.stopRefresh();
        this.activity.listView.setRefreshTime(UserPrefs.getLastUpdate());
    }
}
