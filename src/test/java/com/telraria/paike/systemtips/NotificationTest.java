package com.telraria.paike.systemtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.MainApp;
import com.telraria.paike.StandIn;
import com.telraria.paike.prefs.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	private NotificationListActivity openList() {
		NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
		StandIn.waitFor(() -> MainApp.getInstance().cachedItems.size() == 3);
		return list;
	}

	@Test
	public void listShowsTheDevicesNotifications() {
		ListView listView = (ListView) openList().findViewById(R.id.notify_list);
		listView.measure(0, 0);
		listView.layout(0, 0, 480, 1600);
		TextView content = (TextView) listView.getChildAt(0).findViewById(R.id.notify_item_content);
		assertEquals("您的提现申请已处理完成，请注意查收。", content.getText().toString());
		assertEquals("提现到账通知", ((TextView) listView.getChildAt(0).findViewById(R.id.notify_item_name)).getText().toString());
	}

	@Test
	public void tapMarksItReadAndOpensTheDetail() throws Exception {
		UserPrefs.setMessageCount(3);
		NotificationListActivity list = openList();
		ListView listView = (ListView) list.findViewById(R.id.notify_list);
		listView.performItemClick(null, 1, 0);
		assertEquals(2, UserPrefs.getMessageCount());
		StandIn.waitFor(() -> StandInServer.state.table("notificationReads").length() == 1);
		assertEquals("2", StandInServer.state.table("notificationReads").getJSONObject(0).getString("msgid"));

		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
		NotificationDetailActivity activity = Robolectric.buildActivity(NotificationDetailActivity.class, detail).setup().get();
		assertEquals("新任务上线", ((TextView) activity.findViewById(R.id.notify_detail_name)).getText().toString());
	}

	@Test
	public void flingStepsThroughTheNotifications() {
		openList();
		Intent intent = new Intent().putExtra("data", (android.os.Parcelable) MainApp.getInstance().cachedItems.get(0));
		NotificationDetailActivity activity = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
		fling(activity, 400, 100);
		assertEquals("新任务上线", ((TextView) activity.findViewById(R.id.notify_detail_name)).getText().toString());
		fling(activity, 100, 400);
		assertEquals("提现到账通知", ((TextView) activity.findViewById(R.id.notify_detail_name)).getText().toString());
		fling(activity, 100, 400);
		assertEquals(0, activity.position);
	}

	private static void fling(NotificationDetailActivity activity, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
	}
}
