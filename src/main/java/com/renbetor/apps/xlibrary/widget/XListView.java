/*
 * A ListView with a pull-to-refresh header and a load-more footer, driven from onTouchEvent. The
 * header's height is the only record of how far the user has pulled down. The footer's pull
 * distance is counted in mFooterPull, because the footer never resizes. Flags block a second
 * refresh or load while one is running, until the host calls stopRefresh or stopLoadMore.
 * setXListViewListener must be called before any gesture or footer tap, because the listener is
 * called without a null check.
 */
package com.renbetor.apps.xlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetor.apps.xlibrary.R;
import com.renbetor.apps.xlibrary.interfaces.IXListViewListener;

/**
 * ListView with a pull-down refresh header (always row 0, so item positions are one more than the
 * adapter's) and a load-more footer. Pulling the header past its height and letting go calls
 * onRefresh until stopRefresh; tapping the footer, or pulling up past it at the end of the list,
 * calls onLoadMore until stopLoadMore. Load-more is on until setPullLoadEnable(false).
 * Attributes: showheader (pull-down refresh allowed), showfooter (load-more on at the start).
 */
public class XListView extends ListView {
	private IXListViewListener mListener;
	private View mHeaderContent, mHeaderArrow, mHeaderProgress, mFooterContent, mFooterProgress;
	private TextView mHeaderHint, mHeaderTime, mFooterHint;
	private final int mPullHeight;
	private float mLastY = -1;
	private int mFooterPull;
	private boolean mPullRefresh, mRefreshing, mPullLoad, mLoading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The release threshold in pixels: 60 dp, e.g. 120 px at density 2.
		mPullHeight = Math.round(60 * getResources().getDisplayMetrics().density);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XListView);
		mPullRefresh = a.getBoolean(R.styleable.XListView_showheader, true);
		boolean pullLoad = a.getBoolean(R.styleable.XListView_showfooter, true);
		a.recycle();
		View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderArrow = header.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = header.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		// The header starts collapsed, so it takes no space until pulled.
		setHeaderHeight(0);
		addHeaderView(header);
		View footer = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		mFooterContent = footer.findViewById(R.id.xlistview_footer_content);
		mFooterProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterContent.setOnClickListener(v -> startLoadMore());
		addFooterView(footer);
		// Going through setPullLoadEnable also resets the footer text and progress, via
		// stopLoadMore.
		setPullLoadEnable(pullLoad);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	/** Shows (and arms) or hides the load-more footer. */
	public void setPullLoadEnable(boolean enable) {
		mPullLoad = enable;
		mFooterContent.setVisibility(enable ? VISIBLE : GONE);
		// Disabling while a load runs also clears mLoading, so a late stopLoadMore from the host
		// does no harm.
		stopLoadMore();
	}

	public void stopRefresh() {
		mRefreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooterProgress.setVisibility(INVISIBLE);
		mFooterHint.setVisibility(VISIBLE);
		mFooterHint.setText(R.string.xlistview_footer_hint_normal);
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	private void startLoadMore() {
		// Blocks a second onLoadMore while one is running, and any load while the footer is
		// disabled.
		if (mPullLoad && !mLoading) {
			mLoading = true;
			mFooterProgress.setVisibility(VISIBLE);
			mFooterHint.setVisibility(INVISIBLE);
			mListener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		// Negative heights, from an upward drag on an open header, are clamped to 0.
		mHeaderContent.getLayoutParams().height = Math.max(height, 0);
		mHeaderContent.requestLayout();
		mHeaderArrow.setVisibility(mRefreshing ? INVISIBLE : VISIBLE);
		// The arrow turns over once the pull passes the threshold, matching the "ready" hint
		// below.
		mHeaderArrow.setRotation(height > mPullHeight ? 180 : 0);
		mHeaderProgress.setVisibility(mRefreshing ? VISIBLE : INVISIBLE);
		mHeaderHint.setText(mRefreshing ? R.string.xlistview_header_hint_loading : height > mPullHeight
				? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// -1 means no earlier event in this gesture, so the first event gives dy 0 instead of a
		// jump.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		float dy = ev.getRawY() - mLastY;
		mLastY = ev.getRawY();
		int height = mHeaderContent.getLayoutParams().height;
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			// Pulls only while row 0 is showing and either the header is already open or the
			// finger moves down; an open header also shrinks again on an upward move.
			if (mPullRefresh && !mRefreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
				// Damped by 1.8, e.g. a 90 px finger move opens the header by 50 px.
				setHeaderHeight(height + Math.round(dy / 1.8f));
				setSelection(0);
				// Consuming the move keeps the list from scrolling under the growing header, and
				// setSelection(0) pins the header in view.
				return true;
			}
			// The last position counts the footer row, so this only fires when the footer is on
			// screen and the finger moves up or a pull is already under way.
			if (mPullLoad && !mLoading && getLastVisiblePosition() == getCount() - 1 && (mFooterPull > 0 || dy < 0)) {
				// dy is negative upward, so subtracting it grows the pull, e.g. 30 px up adds 30;
				// moving back down shrinks it but never below 0.
				mFooterPull = Math.max(mFooterPull - (int) dy, 0);
				mFooterHint.setText(mFooterPull > mPullHeight ? R.string.xlistview_footer_hint_ready
						: R.string.xlistview_footer_hint_normal);
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mLastY = -1;
			if (height > 0 && !mRefreshing) {
				// Releasing past the threshold starts a refresh, e.g. with a 120 px threshold a
				// 150 px header snaps to 120 and onRefresh runs, while 100 px collapses to 0.
				mRefreshing = height > mPullHeight;
				setHeaderHeight(mRefreshing ? mPullHeight : 0);
				if (mRefreshing) {
					mListener.onRefresh();
				}
			}
			if (mFooterPull > mPullHeight) {
				startLoadMore();
			}
			// Reset on every release or cancel, so the next gesture's footer pull starts from
			// zero.
			mFooterPull = 0;
		}
		// Reached for down, up and unhandled moves, so normal scrolling and clicks still work.
		return super.onTouchEvent(ev);
	}
}
