/*
 * Forwards every banner touch to the activity's gesture detector, so flings and taps reach
 * SliderGestureListener.
 */
package com.telraria.paike.weipai.yingxiaolist;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener implements View.OnTouchListener
{
	final YingxiaoList list;

	BannerTouchListener(YingxiaoList paramList)
	{
		this.list = paramList;
	}

	public final boolean onTouch(View v, MotionEvent event)
	{
		return this.list.gestureDetector.onTouchEvent(event);
	}
}
