/*
 * Posted by TgfsList.onRefresh to run 800ms later. It ends the list's refresh state and shows the
 * update time saved in UserPrefs.
 */
package com.telraria.paike.weipai.guide;

import com.telraria.paike.prefs.UserPrefs;

final class StopRefreshRunnable implements Runnable {
    @Override
    public final void run() {
        list.listView.stopRefresh();
        list.listView.setRefreshTime(UserPrefs.getLastUpdate());
    }

    final TgfsList list;

    StopRefreshRunnable(TgfsList tgfslist) {
        this.list = tgfslist;
    }
}
