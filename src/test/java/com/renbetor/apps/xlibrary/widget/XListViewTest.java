/*
 * Robolectric test of XListView's contract with the screens: the list is built and attached, and
 * MotionEvents are sent to it through the pull helper. It counts the listener's onRefresh and
 * onLoadMore calls, with stopRefresh, stopLoadMore and setPullLoadEnable changing what later pulls
 * may trigger.
 */
package com.renbetor.apps.xlibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import com.renbetor.apps.xlibrary.interfaces.IXListViewListener;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens rely on: header at row 0, pull down = onRefresh, pull up at the end = onLoadMore until turned off. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {
	int refreshes, loads;

	@Test
	public void headerIsRowZeroAndPullsCallTheListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list = new XListView(activity, null);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
		list.setXListViewListener(new IXListViewListener() {
			public void onRefresh() { refreshes++; }
			public void onLoadMore() { loads++; }
		});
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
		// The header takes position 0, so the adapter's first item, "a", is at position 1.
		assertEquals("a", list.getItemAtPosition(1));

		// A 40 px pull is too short to refresh; only the 300 px pull that follows counts.
		pull(list, 40);
		pull(list, 300);
		assertEquals(1, refreshes);
		list.stopRefresh();
		pull(list, -300);
		// Two upward pulls before stopLoadMore still make exactly one onLoadMore.
		pull(list, -300);
		assertEquals(1, loads);
		list.stopLoadMore();
		list.setPullLoadEnable(false);
		// After setPullLoadEnable(false), a pull up calls nothing more.
		pull(list, -300);
		assertEquals(1, loads);
	}

	/**
	 * Sends a down at y 200, ten moves of dy/10 each and an up at 200 + dy. For dy 300 that is 30
	 * px steps up to 500. It then idles the main looper so work posted by the list runs.
	 */
	private static void pull(XListView list, int dy) {
		float y = 200;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, y + dy * i / 10f, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
