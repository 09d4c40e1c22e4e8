/*
 * Posted 800 ms after a pull-to-refresh; closes the refresh header and shows the update time
 * onRefresh just stored.
 */
package com.telraria.paike.weipai.pop;

import com.telraria.paike.prefs.UserPrefs;

final class RefreshRunnable implements Runnable{
	
	final PopList activity;
	
	 
	RefreshRunnable(PopList paramActivity){
		this.activity = paramActivity;
	}

	@Override
	public final void run() {
		this.activity.listView.stopRefresh();
		this.activity.listView.setRefreshTime(UserPrefs.getLastUpdate());
	}

}
