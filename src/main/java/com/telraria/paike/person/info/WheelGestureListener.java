/*
 * Turns touch gestures into WheelView scrolling. A touch during scrolling halts the wheel, a drag
 * moves it by the finger's travel, and a fling starts the view's Scroller and hands the animation
 * to scheduleScroll.
 */
package com.telraria.paike.person.info;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 滚轮视图手势监听
 */
final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    final WheelView view;

    WheelGestureListener(WheelView view) {
        this.view = view;
    }

    public final boolean onDown(MotionEvent e) {
        if (view.isScrolling) {
            // Pending scroll messages are removed too, so WheelScrollHandler cannot move the wheel
            // after the touch stopped the Scroller.
            view.scroller.forceFinished(true);
            view.removeScrollMessages();
            return true;
        }
        return false;
    }

    public final boolean onScroll(MotionEvent e1, MotionEvent e2,
                                  float distanceX, float distanceY) {
        WheelView.startScrolling(view);
        // distanceY is the previous position minus the current one, so negating it follows the
        // finger: dragging down 12px gives distanceY -12 and a scroll of +12.
        WheelView.doScroll(view, (int) -distanceY);
        return true;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float xVel, float yVel) {
        // Absolute position of the wheel: currentItem 3, item height 40 and offset 10 give 130.
        view.lastScroll = view.scrollOffset + view.currentItem * view.getItemHeight();
        int maxY, minY;
        if (view.cyclic) {
            maxY = Integer.MAX_VALUE;
            minY = -maxY;
        } else {
            // A non-cyclic wheel is bounded by its content, for example 5 items of height 40 give
            // a range of 0 to 200.
            maxY = view.adapter.getCount() * view.getItemHeight();
            minY = 0;
        }
        // Velocity is halved and negated, so a yVel of 1000 becomes -500.
        view.scroller.fling(0, view.lastScroll, 0, (int) -yVel / 2, 0, 0, minY, maxY);
        WheelView.scheduleScroll(view);

        return true;
    }
}
