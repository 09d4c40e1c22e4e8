/*
 * Runnable that UserLineList.onRefresh posts with an 800 ms delay; it ends the refresh animation
 * and shows the last-update time that onRefresh stored.
 */
package com.telraria.paike.weipai.invate;

import com.telraria.paike.prefs.UserPrefs;

final class RefreshCompleteTask implements Runnable {

    final UserLineList userLineList;

    RefreshCompleteTask(UserLineList paramUserLineList) {
        userLineList = paramUserLineList;
    }

    public final void run() {
        userLineList.listView.stopRefresh();
        userLineList.listView.setRefreshTime(UserPrefs.getLastUpdate());
    }

}
