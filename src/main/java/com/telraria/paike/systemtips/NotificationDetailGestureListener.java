/*
 * Handles horizontal flings on the notification detail screen by stepping through MainApp's shared
 * cachedItems list. Each fling moves the activity's position by one, loads that entry as the
 * current notification and calls bindViews to redraw. Only onFling acts; the other gesture
 * callbacks report nothing handled.
 */
package com.telraria.paike.systemtips;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.telraria.paike.MainApp;
import com.telraria.paike.data.Data;
import com.telraria.paike.util.DebugUtils;

final class NotificationDetailGestureListener implements GestureDetector.OnGestureListener
{
	
final NotificationDetailActivity activity;
	
	NotificationDetailGestureListener(NotificationDetailActivity notificationDetailActivity)
	{
		activity = notificationDetailActivity;
	}

	public final boolean onDown(MotionEvent e)
	{
	
		return false;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)
	{
		
		boolean handled = false;
		DebugUtils.logError("ooxx", "velocityX:" + velocityX + ";velocityY:" + velocityY);
		
		// A fling needs more than 20 pixels of horizontal travel between its start and end. For
		// example, going from x=300 to x=250 is a left fling and advances to the next item.
		if(e1 != null && e2 != null) {
			if(e1.getX() - e2.getX() > 20) {
				// fling left
				if(activity.position < MainApp.getInstance().cachedItems.size() - 1) {
					// Reached only below the last index. With 3 items, a left fling at position 2
					// leaves everything as it is and returns false.
					activity.position ++;
					activity.notification = (Data.NotificationOne)MainApp.getInstance().cachedItems.get(activity.position);
					activity.bindViews();
					handled = true;
				}
			} else if(e2.getX() - e1.getX() > 20) {
				// fling right
				if(activity.position > 0) {
					activity.position --;
					activity.notification = (Data.NotificationOne)MainApp.getInstance().cachedItems.get(activity.position);
					activity.bindViews();
					handled = true;
				}	
			}
				
		}
	
		return handled;
	}

	public final void onLongPress(MotionEvent e)
	{
	
		
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY)
	{
	
		return false;
	}

	public final void onShowPress(MotionEvent e)
	{
	
		
	}
	
	public final boolean onSingleTapUp(MotionEvent e)
	{
		
		
		return false;
	}
}
