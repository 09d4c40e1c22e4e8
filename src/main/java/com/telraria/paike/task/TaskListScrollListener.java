/*
 * Shows or hides the task list's to-top button as the list scrolls. Dragging toward the top shows
 * it and dragging toward the end hides it. When scrolling stops, the list's ends decide.
 */
package com.telraria.paike.task;

import android.view.View;
import android.widget.AbsListView;

final class TaskListScrollListener implements AbsListView.OnScrollListener
{
	
	final TaskList taskList;
	
	TaskListScrollListener(TaskList tasklist)
	{
		taskList = tasklist;
	}
	
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		// Direction is checked only while a finger drags the list, since flings and idle both
		// clear scrolling. Equal positions return without updating lastFirstVisible.
		if (taskList.scrolling) {
			if (firstVisibleItem > taskList.lastFirstVisible) {
				// let's hide the button
				taskList.toTopButton.setVisibility(View.GONE);
			} else if (firstVisibleItem < taskList.lastFirstVisible) {
				// display the button
				taskList.toTopButton.setVisibility(View.VISIBLE);
			} else {
				return;
			}
			taskList.lastFirstVisible = firstVisibleItem;
		}
	}
	
	public final void onScrollStateChanged(AbsListView absListView, int scrollState)
	{
		switch (scrollState) {
		case SCROLL_STATE_TOUCH_SCROLL:
			taskList.scrolling = true;
			break;
		case SCROLL_STATE_IDLE:
			taskList.scrolling = false;
			if (taskList.listView.getLastVisiblePosition() == taskList.listView
					.getCount() - 1) {
				taskList.toTopButton.setVisibility(View.VISIBLE);
			}
			// This runs after the bottom test, so a list that fits on one screen ends with the
			// button hidden.
			if (taskList.listView.getFirstVisiblePosition() == 0) {
				taskList.toTopButton.setVisibility(View.GONE);
			}
			break;
		case SCROLL_STATE_FLING:
			taskList.scrolling = false;
			break;

		}
	}
}
