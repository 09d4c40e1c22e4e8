/*
 * Turns gestures on the banner image into banner actions. A horizontal fling marks a user swipe,
 * sets the rotation direction and asks bannerHandler for the next banner after 50 ms. A single tap
 * opens the banner on screen in MyWebView.
 */
package com.telraria.paike.task;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.telraria.paike.util.DebugUtils;
import com.telraria.paike.weipai.MyWebView;

final class TaskListGestureListener implements GestureDetector.OnGestureListener
{

	final TaskList taskList;
	
	TaskListGestureListener(TaskList tasklist)
	{
		taskList = tasklist;
	}

	public final boolean onDown(MotionEvent motionevent)
	{
		
		
		return false;
	}

	public final boolean onFling(MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY)
	{

		boolean flag = false;

		// Any horizontal movement counts, with no distance threshold; a fling whose start and end
		// x are equal is left unhandled.
		if (e2.getX() - e1.getX() > 0) {
			// Fling Right
			taskList.userSwiping = true;
			// A right fling clears forward, so BannerHandler steps bannerIndex upward; a left
			// fling sets it, so the index steps downward.
			taskList.forward = false;
			taskList.bannerHandler.sendEmptyMessageDelayed(
					14680065, 50);
			flag = true;

		} else if (e2.getX() - e1.getX() < 0) {
			taskList.userSwiping = true;
			taskList.forward = true;
			taskList.bannerHandler.sendEmptyMessageDelayed(
					14680065, 50);

			flag = true;
		}

		return flag;
	}

	public final void onLongPress(MotionEvent motionevent)
	{

	}

	public final boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY)
	{

		return false;
	}

	public final void onShowPress(MotionEvent motionevent)
	{

	}

	public final boolean onSingleTapUp(MotionEvent motionevent)
	{
		DebugUtils.logError(TaskList.TAG, "onSingleTapUp");
		// Requires bannerItems to be non-empty and shownIndex to be within its range.
		String url = taskList.bannerItems.get(taskList.shownIndex).getRemark();
		String img_url = taskList.bannerItems.get(taskList.shownIndex).getStudentId();
		String title = taskList.bannerItems.get(taskList.shownIndex).getStudentName();
		String summary = taskList.bannerItems.get(taskList.shownIndex).getAvatar();
		// The extras come from the Student fields that doMessage filled: remark holds the url,
		// studentId the thumb, studentName the title and avatar the content.
		Intent intent = new Intent(taskList, MyWebView.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("img_url", img_url);
		intent.putExtra("summary", summary);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		taskList.startActivity(intent);
		return true;
	}
}
