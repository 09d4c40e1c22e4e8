/*
 * Passes each touch on the banner image to the task list's gesture detector and returns its result
 * as whether the touch was consumed.
 */
package com.telraria.paike.task;

import android.view.MotionEvent;
import android.view.View;

final class TaskListTouchListener implements android.view.View.OnTouchListener
{
	final TaskList taskList;
	
	TaskListTouchListener(TaskList tasklist)
	{
		taskList = tasklist;
	}

	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		return taskList.gestureDetector.onTouchEvent(motionevent);
	}

}
