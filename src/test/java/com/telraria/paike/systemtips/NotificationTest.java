/*
 * Tests the notification list and detail screens against the three notices StandInServer serves,
 * which NotificationListActivity loads into MainApp's cachedItems. Tapping a row must lower the
 * unread count in UserPrefs, post a read record to the server and start the detail screen.
 * Horizontal flings on the detail screen step between notices. The list adapter must keep each
 * recycled row's image tied to its own notice while images load asynchronously.
 */
package com.telraria.paike.systemtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.FileFunc;
import com.renbetor.apps.xlibrary.misc.ImageFunc;
import com.telraria.paike.MainApp;
import com.telraria.paike.StandIn;
import com.telraria.paike.data.Data;
import com.telraria.paike.prefs.UserPrefs;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	private NotificationListActivity openList() {
		NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
		// Loading is asynchronous; the list is ready only once all three notices sit in
		// cachedItems.
		StandIn.waitFor(() -> MainApp.getInstance().cachedItems.size() == 3);
		return list;
	}

	@Test
	public void listShowsTheDevicesNotifications() {
		ListView listView = (ListView) openList().findViewById(R.id.notify_list);
		// Measuring and laying out the ListView makes it create its child rows, so getChildAt(0)
		// is the first notice's row.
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
		// Position 1 is the second notice: the count set to 3 must drop to 2, and the server must
		// record msgid "2".
		listView.performItemClick(null, 1, 0);
		assertEquals(2, UserPrefs.getMessageCount());
		// The read mark reaches the server asynchronously, so the test waits for its row.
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
		// A cached notice is passed as the Parcelable "data" extra, starting the detail screen at
		// position 0.
		Intent intent = new Intent().putExtra("data", (android.os.Parcelable) MainApp.getInstance().cachedItems.get(0));
		NotificationDetailActivity activity = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
		// A leftward fling from x=400 to 100 steps to the second notice, and a rightward one steps
		// back; a further rightward fling from the first notice leaves position at 0.
		fling(activity, 400, 100);
		assertEquals("新任务上线", ((TextView) activity.findViewById(R.id.notify_detail_name)).getText().toString());
		fling(activity, 100, 400);
		assertEquals("提现到账通知", ((TextView) activity.findViewById(R.id.notify_detail_name)).getText().toString());
		fling(activity, 100, 400);
		assertEquals(0, activity.position);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void eachRowShowsItsOwnImage() throws Exception {
		// the second notice's image differs from the first's only by its extension
		StandInServer.state.table("notifications").getJSONObject(1).put("image", "notice1.jpg");
		// a stopped image loader loads again
		ImageFunc.ImageLoader.getInstance().stop();
		NotificationListActivity list = openList();
		ListView listView = (ListView) list.findViewById(R.id.notify_list);
		// A null convertView makes the adapter build a new row and start loading its image.
		View first = list.adapter.getView(0, null, listView);
		StandIn.waitFor(() -> ((ImageView) first.findViewById(R.id.notify_item_image)).getDrawable() != null);
		View row = list.adapter.getView(1, null, listView);
		ImageView image = (ImageView) row.findViewById(R.id.notify_item_image);
		StandIn.waitFor(() -> image.getDrawable() != null);
		// The top-left pixel tells the two bitmaps apart.
		int second = pixel(row);
		assertNotEquals(pixel(first), second);
		// recycled for the first notice while its image loads again, the row drops the second
		// image; recycled back, it keeps the second image when the first one arrives
		cached(0).delete();
		list.adapter.getView(0, row, listView);
		assertNull(image.getDrawable());
		list.adapter.getView(1, row, listView);
		StandIn.imagesLoaded();
		assertEquals(second, pixel(row));
	}

	private static int pixel(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.notify_item_image)).getDrawable()).getBitmap().getPixel(0, 0);
	}

	/** The cached file of notice i's image. */
	private static File cached(int i) {
		// The file name comes from changeUrl2FileName applied to the full image URL built by
		// MainApp.serverUrl, placed in the "images" folder.
		String url = MainApp.serverUrl("http://203.0.113.10:81/download/"
				+ ((Data.NotificationOne) MainApp.getInstance().cachedItems.get(i)).getImage());
		return new File(FileFunc.getFolder("images") + ImageFunc.changeUrl2FileName(url));
	}

	private static void fling(NotificationDetailActivity activity, float fromX, float toX) {
		// Three events 10 ms apart at a fixed y of 300, so the gesture is purely horizontal; a 300
		// px span in 20 ms makes a fast fling.
		long t = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
	}
}
