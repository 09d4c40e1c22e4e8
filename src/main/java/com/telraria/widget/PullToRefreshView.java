/*
 * Vertical LinearLayout laid out as header, the single XML child, then footer. The header is added
 * in the constructor, and the footer in onFinishInflate after the child exists. Both
 * onInterceptTouchEvent and onTouchEvent feed pull, which decides on each move whether the content
 * sits at its top or bottom edge. pull grows the chosen bar by half the finger travel and records
 * it in pulling. On release, pull either holds the bar open at threshold and calls the listener,
 * or closes it. finishRefresh and finishCompletion close the bar again through open.
 */
package com.telraria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cafe.vpaik.R;

/**
 * Wraps one scrolling view. Pulled down while it is at its top, a header opens and, let go far enough, calls
 * RefreshListener.onRefresh; pulled up while it is at its bottom, a footer opens and calls
 * CompletionCallback.onComplete. finishRefresh and finishCompletion close them again.
 */
public class PullToRefreshView extends LinearLayout {
    private final TextView header;
    private final TextView footer;
    /**
     * Pull height in pixels that counts as far enough: 60 dp, for example 120 px at density 2.
     */
    private final int threshold;
    private final int slop;
    private RefreshListener refreshListener;
    private CompletionCallback completionCallback;
    private float downY;
    /**
     * The bar being dragged in the current gesture, or null. It is set on the first qualifying
     * move and cleared on down and on release.
     */
    private TextView pulling;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(context, R.string.xlistview_header_hint_normal);
        footer = bar(context, R.string.xlistview_footer_hint_normal);
        addView(header);
    }

    private static TextView bar(Context context, int text) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setText(text);
        // Bars start at height 0, so they take no space until a pull or open gives them one.
        bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Index 1 is the XML child because the header sits at index 0. Weight 1 with height 0
        // makes it fill whatever the bars leave, and inflating zero or several children breaks
        // this layout.
        getChildAt(1).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer);
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setCompletionCallback(CompletionCallback callback) {
        completionCallback = callback;
    }

    public void finishRefresh() {
        open(header, 0, R.string.xlistview_header_hint_normal);
    }

    public void finishCompletion() {
        open(footer, 0, R.string.xlistview_footer_hint_normal);
    }

    /**
     * Changing LayoutParams.height in place only takes effect after requestLayout, which is why
     * open always ends with it.
     */
    private void open(TextView bar, int height, int text) {
        bar.getLayoutParams().height = height;
        bar.setText(text);
        bar.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returns true once a pull has started, so the content gets a cancel and later moves come
        // to onTouchEvent.
        return pull(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        pull(e);
        // Always true, so this view keeps receiving the rest of a gesture it has taken over.
        return true;
    }

    /** Follows a pull on the header or the footer; true while one is under way. */
    private boolean pull(MotionEvent e) {
        View content = getChildAt(1);
        // dy is computed before the switch. On ACTION_DOWN it still uses the old downY, but that
        // value is not read on that branch.
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // canScrollVertically(-1) false means the content is at its top. The header is
                // only chosen once the finger has moved more than the touch slop down, and the
                // choice holds for the rest of the gesture.
                if (pulling == null && dy > slop && !content.canScrollVertically(-1)) {
                    pulling = header;
                } else if (pulling == null && dy < -slop && !content.canScrollVertically(1)) {
                    pulling = footer;
                }
                if (pulling != null) {
                    // The bar grows at half the finger travel, never below 0. For example, dy 300
                    // gives height 150, which at density 2 reaches the 120 px threshold and shows
                    // the ready text.
                    int height = (int) Math.max(0, pulling == header ? dy : -dy) / 2;
                    boolean ready = height >= threshold;
                    open(pulling, height, pulling == header
                            ? (ready ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal)
                            : (ready ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                TextView bar = pulling;
                pulling = null;
                // The decision uses the height last set by a move, not the release position.
                if (bar != null && bar.getLayoutParams().height >= threshold) {
                    // The bar is kept open at exactly threshold until finishRefresh or
                    // finishCompletion closes it.
                    open(bar, threshold, R.string.xlistview_header_hint_loading);
                    if (bar == header) {
                        refreshListener.onRefresh();
                    } else {
                        completionCallback.onComplete();
                    }
                } else if (bar != null) {
                    open(bar, 0, bar == header ? R.string.xlistview_header_hint_normal : R.string.xlistview_footer_hint_normal);
                }
                // Tells onInterceptTouchEvent whether the gesture was a pull.
                return bar != null;
        }
        return pulling != null;
    }
}
