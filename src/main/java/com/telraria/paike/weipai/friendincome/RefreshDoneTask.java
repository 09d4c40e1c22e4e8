/*
 * Posted by onRefresh after 800 ms. It ends the refresh indicator and shows the saved update time.
 */
package com.telraria.paike.weipai.friendincome;

import com.telraria.paike.prefs.UserPrefs;

final class RefreshDoneTask implements Runnable{
	final FrdIncomeList activity;
	RefreshDoneTask(FrdIncomeList frdincomelist)
	{
		activity = frdincomelist;
	}
	@Override
	public final void run() {

		activity.listView.stopRefresh();
		activity.listView.setRefreshTime(UserPrefs.getLastUpdate());
	}
}
