/*
 * Drives a fling or scroll animation one message at a time. Each message advances WheelView's
 * Scroller, applies the change to the wheel, and reposts itself until the Scroller has finished.
 */
package com.telraria.paike.person.info;

import android.os.Handler;
import android.os.Message;

/**
 * 控制滚轮的Handler
 */
final class WheelScrollHandler extends Handler {
    final WheelView view;

    WheelScrollHandler(WheelView view) {
        this.view = view;
    }

    public final void handleMessage(Message msg) {
        view.scroller.computeScrollOffset();
        int currY = view.scroller.getCurrY();
        // The delta is the previous position minus the current one: lastScroll 130 and currY 100
        // give 30, which is passed to doScroll.
        int delta = view.lastScroll - currY;
        view.lastScroll = currY;
        if (delta != 0) {
            WheelView.doScroll(view, delta);
        }

        // scrolling is not finished when it comes to final Y
        // so, finish it manually
        if (Math.abs(currY - view.scroller.getFinalY()) <= 0) {
            currY = view.scroller.getFinalY();
            view.scroller.forceFinished(true);
        }

        if (!view.scroller.isFinished()) {
            // The same what is reposted so the final pass can tell which end step to run: 0 calls
            // finishScrolling, any other value calls stopScrolling.
            view.handler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            view.finishScrolling();
        } else {
            view.stopScrolling();
        }
    }
}
