/*
 * A scroll view with no fading edge. It intercepts a touch only when ScrollView itself would and
 * the gesture detector sees a mostly vertical scroll, so horizontal drags reach its children.
 */
package com.telraria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class UIScrollView extends ScrollView {

	private GestureDetector gestureDetector;

	public UIScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		gestureDetector = new GestureDetector(context,
				new ScrollGestureListener(this));
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		return super.onInterceptTouchEvent(e) && gestureDetector.onTouchEvent(e);
	}
}
