/*
 * Closes the pull-to-refresh header and shows the saved last-update time; onRefresh posts it with
 * an 800 ms delay.
 */
package com.telraria.paike.task;

import com.telraria.paike.prefs.UserPrefs;

final class TaskListRefreshRunnable implements Runnable
{
	final TaskList taskList;
	
	TaskListRefreshRunnable(TaskList tasklist)
	{
		taskList = tasklist;
	}

	public final void run()
	{
		taskList.listView.stopRefresh();
		taskList.listView.setRefreshTime(UserPrefs.getLastUpdate());
	}


}
