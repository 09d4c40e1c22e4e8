/*
 * Turns banner gestures into slideshow actions: a horizontal fling picks a direction and asks
 * SliderHandler for the next slide after 50 ms, and a single tap opens the slide on screen.
 */
package com.telraria.paike.weipai.yingxiaolist;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.telraria.paike.data.Student;
import com.telraria.paike.util.DebugUtils;
import com.telraria.paike.weipai.MyWebView;

final class SliderGestureListener implements GestureDetector.OnGestureListener
{
	final YingxiaoList list;
	SliderGestureListener(YingxiaoList paramList)
	{
		this.list = paramList;
	}

	public final boolean onDown(MotionEvent paramMotionEvent)
	{
		return false;
	}

	public final boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY)
	{
		// A swipe to the right sets slideForward false, which makes SliderHandler step slideIndex
		// up after showing; a swipe to the left steps it down, and a fling with no horizontal
		// travel is not consumed.
		if (up.getX() - down.getX() > 0.0F) {
			// userSwiped tells SliderHandler not to schedule another 3 s message for this one,
			// since the slideshow's own delayed message is still pending.
			this.list.userSwiped = true;
			this.list.slideForward = false;
			this.list.slideHandler.sendEmptyMessageDelayed(14680065, 50L);
			return true;
		}
		if (up.getX() - down.getX() < 0.0F) {
			this.list.userSwiped = true;
			this.list.slideForward = true;
			this.list.slideHandler.sendEmptyMessageDelayed(14680065, 50L);
			return true;
		}
		return false;
	}

	public final void onLongPress(MotionEvent paramMotionEvent)
	{
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return false;
	}

	public final void onShowPress(MotionEvent paramMotionEvent)
	{
	}

	/**
	 * Opens the slide on screen (shownIndex) in MyWebView with its link, title, thumbnail and content.
	 */
	public final boolean onSingleTapUp(MotionEvent paramMotionEvent)
	{
		DebugUtils.logError(this.list.logTag, "onSingleTapUp");
		// No slide is on screen before the slider reply, or when it had no slides.
		if (this.list.sliders.size() == 0)
			return false;
		// StudentId carries the slide's thumb url and Avatar its content, passed as img_url and
		// summary alongside link and title.
		String url = ((Student)this.list.sliders.get(this.list.shownIndex)).getRemark();
		String thumb = ((Student)this.list.sliders.get(this.list.shownIndex)).getStudentId();
		 String title =((Student)this.list.sliders.get(this.list.shownIndex)).getStudentName();
		 String content =((Student)this.list.sliders.get(this.list.shownIndex)).getAvatar();
		
		Intent linkTo = new Intent(this.list, MyWebView.class);
		linkTo.putExtra("url", url);
		
		linkTo.putExtra("title",title);
		linkTo.putExtra("img_url",thumb);
		linkTo.putExtra("summary",content);
		linkTo.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		this.list.startActivity(linkTo);
		return true;
	}
}
