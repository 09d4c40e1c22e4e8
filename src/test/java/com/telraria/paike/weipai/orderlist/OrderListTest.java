/*
 * Robolectric tests of the order list screen, run against the routes and tables of StandInServer.
 * Each test logs in as user 1, opens the screen through MainActivity's broadcast and waits for a
 * first page of 10 orders. It then drives paging, refresh, filters and deletion, and checks rows,
 * toasts and the list footer. Route handlers live in the static StandInServer.routes map. Tests
 * that swap a handler put the old one back in a finally block, so later tests get the default
 * answers. openByBroadcast, failing and recycledRowKeepsItsImage are shared with other test
 * classes.
 */
package com.telraria.paike.weipai.orderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.FileFunc;
import com.renbetor.apps.xlibrary.misc.ImageFunc;
import com.telraria.paike.MainActivity;
import com.telraria.paike.StandIn;
import com.telraria.paike.data.Course;
import com.telraria.paike.prefs.UserPrefs;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Handler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

	/** Logged in as user 1, MainActivity opens the screen of a broadcast. */
	public static <T> T openByBroadcast(String action, Class<T> screen) {
		// The uid and key are set before MainActivity is built. WealthMainTest shows that the same
		// kind of broadcast sends a user with no uid to the login screen instead.
		UserPrefs.setUid("1");
		UserPrefs.setUkey("k1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "")).setup().get();
		main.sendBroadcast(new Intent(action));
		// Idling the main looper delivers the broadcast and lets the receiver start its activity,
		// so getNextStartedActivity has something to return.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Fails at once if the broadcast opened another screen, rather than building the wrong
		// class.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		T activity = (T) Robolectric.buildActivity((Class<? extends android.app.Activity>) screen, intent).setup().get();
		return activity;
	}

	static OrderList open() {
		OrderList list = openByBroadcast("ACTION_MyOrder", OrderList.class);
		// The first page arrives asynchronously, and 10 rows is the full first page the later
		// paging asserts build on (10, then 15).
		StandIn.waitFor(() -> list.adapter.getCount() == 10);
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Runs load while the stand-in gives no answer to route, until the screen has shown the error. */
	public static void failing(String route, Runnable load) {
		Handler handler = StandInServer.routes.get(route);
		// The replacement handler throws, so the request gets no answer and the screen goes down
		// its error path.
		StandInServer.routes.put(route, r -> {
			throw new IllegalStateException("stand-in down");
		});
		try {
			load.run();
			// String.valueOf turns a null (no toast yet) into "null", so the wait keeps polling
			// instead of throwing.
			StandIn.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("no answer"));
		} finally {
			// Restored in finally because the routes map is static; a timed-out wait would
			// otherwise leave the route broken for every later test.
			StandInServer.routes.put(route, handler);
		}
	}

	/**
	 * One row shows item b's image, is bound to item a (image urlA not loaded yet), then to b again:
	 * it is emptied for a, and a's late image never lands in it.
	 */
	public static void recycledRowKeepsItsImage(BaseAdapter adapter, ListView list, int a, int b, String urlA) {
		StandIn.imagesLoaded();
		View row = adapter.getView(b, null, list);
		ImageView image = (ImageView) row.findViewById(R.id.news_item_image);
		StandIn.waitFor(() -> image.getDrawable() != null);
		// Deleting a's cached file makes a's image a fresh load, so it is still pending when the
		// row is rebound to b.
		new File(FileFunc.getFolder("images") + ImageFunc.changeUrl2FileName(urlA)).delete();
		adapter.getView(a, row, list);
		// Rebinding to a must clear b's image at once rather than leave it shown until a's image
		// arrives.
		assertNull(image.getDrawable());
		adapter.getView(b, row, list);
		// The bitmap shown for b is kept so that, after a's late load finishes, the same object
		// must still be in the view.
		Object shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		StandIn.imagesLoaded();
		assertSame(shown, ((BitmapDrawable) image.getDrawable()).getBitmap());
	}

	private static String orderNum(OrderList list, int i) {
		// Rows are compared through the value Course.getWeekday returns, which the tests match
		// against the server's order numbers.
		return ((Course) list.displayedOrders.get(i)).getWeekday();
	}

	@Test
	public void ordersShowTheirBadgesAndPage() {
		OrderList list = open();
		assertEquals(View.GONE, list.findViewById(R.id.progressView).getVisibility());
		View row = list.adapter.getView(0, null, list.listView);
		assertEquals("A800461201605200013", text(row, R.id.orderid));
		assertEquals("便携榨汁机", text(row, R.id.content));
		assertEquals("售价￥ 139.00", text(row, R.id.jg));
		assertEquals("佣金￥ 12.00", text(row, R.id.fc));
		// badges and states pair up by index with rows 0 to 2.
		int[] badges = { R.drawable.btn_clz, R.drawable.btn_yth, R.drawable.btn_yfh };
		String[] states = { "处理中", "已退货", "待提现" };
		for (int i = 0; i < 3; i++) {
			View r = list.adapter.getView(i, null, list.listView);
			assertEquals(states[i], text(r, R.id.status));
			assertEquals(badges[i], shadowOf(r.findViewById(R.id.status).getBackground()).getCreatedFromResId());
		}

		View footer = list.findViewById(com.renbetor.apps.xlibrary.R.id.xlistview_footer_content);
		// The second onLoadMore comes while the first is still in flight. It is refused with the
		// waiting toast, so the count goes from 10 to 15, not 20.
		list.onLoadMore();
		list.onLoadMore();
		assertEquals("正在加载，请稍候", ShadowToast.getTextOfLatestToast());
		StandIn.waitFor(() -> list.adapter.getCount() == 15);
		// A page of 5, short of 10, hides the footer, so no further page is offered.
		assertEquals(View.GONE, footer.getVisibility());
		list.onRefresh();
		StandIn.waitFor(() -> list.adapter.getCount() == 10);
		// A refresh goes back to the first page of 10, and the full page shows the footer again.
		assertEquals(View.VISIBLE, footer.getVisibility());

		// a load-more without an answer can be tried again, for the same page
		failing("income.details", footer::performClick);
		// The failed click must not advance the page number. This retry therefore loads page two
		// again and reaches 15 rather than skipping ahead.
		footer.performClick();
		StandIn.waitFor(() -> list.adapter.getCount() == 15);
		// Row 1's getCourseId value is passed as the image URL, and row 0 serves as the row that
		// is rebound.
		recycledRowKeepsItsImage(list.adapter, list.listView, 1, 0, ((Course) list.displayedOrders.get(1)).getCourseId());
	}

	@Test
	public void aFilterReloadsTheFirstPageOfThatType() {
		OrderList list = open();
		list.chooseButton.performClick();
		assertTrue(list.popWindow.isShowing());
		ListView choices = (ListView) list.popWindow.getContentView().findViewById(com.renbetor.apps.xlibrary.R.id.listview);
		// Position 3 of the choice list selects a type with just one order. The choice closes the
		// popup and reloads from the first page.
		choices.performItemClick(null, 3, 0);
		assertFalse(list.popWindow.isShowing());
		StandIn.waitFor(() -> list.adapter.getCount() == 1);
		assertEquals("A800461201605200013", orderNum(list, 0));
		// another filter pages again after that short page
		list.chooseButton.performClick();
		// After the one-row page hid the footer, a filter with a full page of 10 must show it
		// again.
		choices.performItemClick(null, 2, 0);
		StandIn.waitFor(() -> list.adapter.getCount() == 10);
		assertEquals(View.VISIBLE, list.findViewById(com.renbetor.apps.xlibrary.R.id.xlistview_footer_content).getVisibility());
	}

	@Test
	public void deletingAnOrderShowsTheAnswerAndDropsItFromTheList() throws Exception {
		OrderList list = open();
		// The second page is loaded first, so the delete starts from 15 rows.
		list.onLoadMore();
		StandIn.waitFor(() -> list.adapter.getCount() == 15);
		String deleted = orderNum(list, 1);
		list.adapter.getView(1, null, list.listView).findViewById(R.id.delorder).performClick();
		StandIn.waitFor(() -> "订单已删除".equals(ShadowToast.getTextOfLatestToast()));
		// After the delete the list reloads only the first page, so it drops from 15 to 10, and
		// row 1 is no longer the deleted order.
		StandIn.waitFor(() -> list.adapter.getCount() == 10 && !deleted.equals(orderNum(list, 1)));
		for (int i = 0; i < list.displayedOrders.size(); i++) {
			assertFalse(deleted.equals(orderNum(list, i)));
		}
		// the reloaded first page pages on
		assertEquals(View.VISIBLE, list.findViewById(com.renbetor.apps.xlibrary.R.id.xlistview_footer_content).getVisibility());
	}

	@Test
	public void deletingAnOrderThatIsGoneChangesNothing() throws Exception {
		OrderList list = open();
		// the order went away on the server meanwhile
		JSONArray orders = StandInServer.state.table("orders");
		for (int i = 0; i < orders.length(); i++) {
			if (orders.getJSONObject(i).getString("ordernum").equals(orderNum(list, 0))) {
				orders.remove(i);
			}
		}
		String first = orderNum(list, 0);
		Handler delete = StandInServer.routes.get("deleteOrder");
		AtomicReference<JSONObject> answer = new AtomicReference<>();
		// The wrapper records the server's answer, because the screen's own reaction is what the
		// test expects to stay unchanged.
		StandInServer.routes.put("deleteOrder", r -> {
			answer.set(delete.handle(r));
			return answer.get();
		});
		try {
			list.adapter.getView(0, null, list.listView).findViewById(R.id.delorder).performClick();
			StandIn.waitFor(() -> answer.get() != null);
		} finally {
			StandInServer.routes.put("deleteOrder", delete);
		}
		assertEquals("订单不存在", answer.get().getString("msg"));
		// The sleep and idle give any reload time to run before the list is checked.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10, list.adapter.getCount());
		assertEquals(first, orderNum(list, 0));
		// the list kept its page, so the next page is added to it
		list.onLoadMore();
		// The server now holds one order fewer, so the second page brings 4 and the list reaches
		// 14.
		StandIn.waitFor(() -> list.adapter.getCount() == 14);
	}
}
