/*
 * Passes every touch on the ad image to PopList's GestureDetector and reports the detector's
 * result as whether the touch was consumed.
 */
package com.telraria.paike.weipai.pop;

import android.view.MotionEvent;
import android.view.View;

final class PopTouchListener implements View.OnTouchListener{
	final PopList activity;
	PopTouchListener(PopList paramActivity){
		this.activity = paramActivity;
	}
	
 
	@Override
	public final boolean onTouch(View v, MotionEvent event) { 
		return this.activity.gestureDetector.onTouchEvent(event);
	}

}
