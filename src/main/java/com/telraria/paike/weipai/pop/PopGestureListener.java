/*
 * Turns gestures on PopList's ad image into slider actions: a horizontal fling switches ads in its
 * direction, and a single tap opens the ad on screen in MyWebView. The other callbacks consume
 * nothing.
 */
package com.telraria.paike.weipai.pop;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.telraria.paike.data.Student;
import com.telraria.paike.util.DebugUtils;
import com.telraria.paike.weipai.MyWebView;

final class PopGestureListener implements GestureDetector.OnGestureListener {
	final PopList activity;
	
    PopGestureListener(final PopList paramActivity){
		this.activity = paramActivity;
	}
	
    @Override
	public final boolean onDown(final MotionEvent e) { 
		return false;
		}

	@Override
	public final boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {
				// A rightward fling clears scrollForward so adIndex counts up; a leftward one sets
				// it so adIndex counts down. The direction persists, so automatic rotation carries
				// on the same way; equal x positions return false.
				if((e2.getX()-e1.getX())>0){
			this.activity.flinging = true;
			this.activity.scrollForward = false;
			// This 50 ms message is handled as a fling, so it does not re-arm the 3 s rotation.
			this.activity.handler.sendEmptyMessageDelayed(14680065, 50);
			return true;
		} else if((e2.getX()-e1.getX())<0){
			this.activity.flinging = true;
			this.activity.scrollForward = true;
			this.activity.handler.sendEmptyMessageDelayed(14680065, 50);
			return true;
		}
 
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
	}

	@Override  
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent e) { 
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {	
		DebugUtils.logError(this.activity.logTag, "onSingleTapUp");
		// No ad is on screen before the slider reply, or when it had no entries.
		if (this.activity.sliderList.size() == 0) {
			return false;
		}
		// Opens the ad on screen (shownIndex). Extras map remark to
		// url, studentId to img_url, studentName to title and avatar to summary.
		String url = ((Student) this.activity.sliderList.get(this.activity.shownIndex)).getRemark();
		String img_url = ((Student) this.activity.sliderList.get(this.activity.shownIndex)).getStudentId();
		String title = ((Student) this.activity.sliderList.get(this.activity.shownIndex)).getStudentName();
		String summary = ((Student) this.activity.sliderList.get(this.activity.shownIndex)).getAvatar();
				
		// The ad opens with the same extra keys that PopItemClickListener uses for list rows.
		Intent intent = new Intent(this.activity, MyWebView.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("img_url", img_url);
		intent.putExtra("summary", summary);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		this.activity.startActivity(intent);
				
		return true;
	}

}
