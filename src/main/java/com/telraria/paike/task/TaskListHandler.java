/*
 * Holds the task list but adds no message handling; TaskList replaces it with a BannerHandler in
 * onPostCreate.
 */
package com.telraria.paike.task;

import com.telraria.paike.prefs.WeakRefHandler;

final class TaskListHandler extends WeakRefHandler
{
final TaskList taskList;
	
	TaskListHandler(TaskList tasklist, TaskList context) {
		super(context);
		taskList = tasklist;
	}

}
