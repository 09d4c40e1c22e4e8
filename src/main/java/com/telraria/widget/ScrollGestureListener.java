/*
 * Gesture listener that reports a scroll as handled only when its vertical movement is larger than
 * its horizontal movement. The scroll view uses this to pick out vertical drags.
 */
package com.telraria.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    final UIScrollView scrollView;
    
    ScrollGestureListener(UIScrollView scrollView) {
        super();
        this.scrollView = scrollView;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
