/*
 * Robolectric tests for YingxiaoList, the list that MainActivity starts when it receives the
 * ACTION_MarketingActivities broadcast. open() sends that broadcast, idles the main looper, and
 * builds YingxiaoList from the Intent MainActivity started. The tests cover the slide banner
 * (taps, the timed advance, flings, and the timer stopping with the screen), an empty banner, a
 * refused refresh, footer paging, row clicks and recycled rows. Tests that swap a StandInServer
 * route put the old handler back in finally, so a failed wait never leaves the swapped route for
 * later tests.
 */
package com.telraria.paike.weipai.yingxiaolist;

import static com.telraria.paike.weipai.orderlist.OrderListTest.recycledRowKeepsItsImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.MainActivity;
import com.telraria.paike.StandIn;
import com.telraria.paike.weipai.MyWebView;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Answers;
import standin.Handler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class YingxiaoListTest {

	/** MainActivity opens the list on the broadcast that the login screen sends for the join button. */
	static ActivityController<YingxiaoList> open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "")).setup().get();
		main.sendBroadcast(new Intent("ACTION_MarketingActivities"));
		// The broadcast is handled only when the main looper runs; without idle() no activity
		// would have been started yet.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(YingxiaoList.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(YingxiaoList.class, intent).setup();
	}

	private static String caption(YingxiaoList list) {
		return ((TextView) list.findViewById(R.id.tvAdImage)).getText().toString();
	}

	/**
	 * Down time is 0, y is fixed at 50 and meta state is 0. Only x and the event time change, so a
	 * series of calls makes a horizontal gesture.
	 */
	private static void touch(View view, int action, long time, float x) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 50, 0));
	}

	@Test
	public void sliderComingSecondKeepsTheListAndSlides() {
		Handler slider = StandInServer.routes.get("index.index");
		// The slides answer 1.5 s late, so the list arrives first. The test then checks that the
		// late slides change neither the row count nor the footer.
		StandInServer.routes.put("index.index", r -> {
			Thread.sleep(1500);
			return slider.handle(r);
		});
		ActivityController<YingxiaoList> screen;
		YingxiaoList list;
		try {
			screen = open();
			list = screen.get();
			StandIn.waitFor(() -> list.adapter != null && list.adapter.getCount() == 10);
			StandIn.waitFor(() -> list.sliders.size() == 3);
		} finally {
			StandInServer.routes.put("index.index", slider);
		}
		assertEquals(10, list.adapter.getCount());
		// A visible footer means a further page can still be loaded; the last test shows it
		// turning GONE once paging ends.
		assertEquals(View.VISIBLE, list.findViewById(com.renbetor.apps.xlibrary.R.id.xlistview_footer_content).getVisibility());
		assertEquals("夏季新品推广", caption(list));
		ImageView dot1 = (ImageView) list.findViewById(R.id.scrollimage1);
		// While the first slide shows, the first dot is drawn from scrollpoint_1.
		assertEquals(R.drawable.scrollpoint_1, shadowOf(dot1.getDrawable()).getCreatedFromResId());

		// a tap opens the slide on screen
		touch(list.banner, MotionEvent.ACTION_DOWN, 0, 100);
		// A down and an up 10 ms apart at the same x make a tap, which starts MyWebView for the
		// current slide.
		touch(list.banner, MotionEvent.ACTION_UP, 10, 100);
		Intent web = shadowOf(list).getNextStartedActivity();
		assertEquals(MyWebView.class.getName(), web.getComponent().getClassName());
		// The URL is the slide's link with ?id=1 added, and the title is the caption on screen.
		assertEquals(StandInServer.baseUrl() + "/download/banner1?id=1", web.getStringExtra("url"));
		assertEquals("夏季新品推广", web.getStringExtra("title"));

		// Three seconds of looper time are enough for the slideshow to move on to another slide by
		// itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		String second = caption(list);
		assertNotEquals("夏季新品推广", second);

		// a fling shows another slide at once
		touch(list.banner, MotionEvent.ACTION_DOWN, 0, 40);
		// x runs 40, 140, 240, 300 within 30 ms. The banner takes this fast drag as a fling, so
		// 100 ms later a different caption shows.
		touch(list.banner, MotionEvent.ACTION_MOVE, 10, 140);
		touch(list.banner, MotionEvent.ACTION_MOVE, 20, 240);
		touch(list.banner, MotionEvent.ACTION_UP, 30, 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertNotEquals(second, caption(list));

		// leaving the screen ends the slideshow
		screen.pause().stop().destroy();
		// After destroy, no message with this what value is left queued, so nothing can advance
		// the slides once the screen is gone.
		assertFalse(list.slideHandler.hasMessages(14680065));
	}

	@Test
	public void noSlidesAndARefusedRefresh() throws Exception {
		JSONArray slides = StandInServer.state.table("home_banners");
		// With home_banners emptied the banner has no slides, so the tap below starts nothing.
		while (slides.length() > 0) {
			slides.remove(0);
		}
		YingxiaoList list = open().get();
		StandIn.waitFor(() -> list.adapter != null && list.adapter.getCount() == 10);
		touch(list.banner, MotionEvent.ACTION_DOWN, 0, 100);
		touch(list.banner, MotionEvent.ACTION_UP, 10, 100);
		assertNull(shadowOf(list).getNextStartedActivity());

		Handler news = StandInServer.routes.get("news.index");
		// news.index now refuses. Waiting for 0 rows shows that a refused refresh clears the list
		// rather than keeping the ten rows already shown.
		StandInServer.routes.put("news.index", r -> Answers.fail("getlist", "服务器忙"));
		try {
			list.onRefresh();
			StandIn.waitFor(() -> list.adapter.getCount() == 0);
		} finally {
			StandInServer.routes.put("news.index", news);
		}
	}

	@Test
	public void aRecycledRowShowsOnlyItsOwnThumbnail() {
		YingxiaoList list = open().get();
		StandIn.waitFor(() -> list.adapter != null && list.adapter.getCount() == 10);
		// The tenth item (zero-based position 9) has the thumbnail yx_10.png.
		recycledRowKeepsItsImage(list.adapter, list.listView, 9, 8, StandInServer.baseUrl() + "/img/yx_10.png");
	}

	@Test
	public void listPagesAndARowOpensItsPageWithTheJoinButtonWhenLoggedOut() {
		YingxiaoList list = open().get();
		StandIn.waitFor(() -> list.adapter != null && list.adapter.getCount() == 10);
		View row = list.adapter.getView(0, null, list.listView);
		assertEquals("夏日清凉节", ((TextView) row.findViewById(R.id.news_item_name)).getText().toString());
		assertEquals("夏日清凉节：推广要点第1期", ((TextView) row.findViewById(R.id.news_item_content)).getText().toString());
		View footer = list.findViewById(com.renbetor.apps.xlibrary.R.id.xlistview_footer_content);
		// The footer click loads the next page, which brings one more item (10 to 11). Since
		// nothing is left to load, the footer is then hidden.
		footer.performClick();
		StandIn.waitFor(() -> list.adapter.getCount() == 11);
		assertEquals(View.GONE, footer.getVisibility());

		list.listView.performItemClick(row, 0, 0); // the header row
		assertNull(shadowOf(list).getNextStartedActivity());
		// ListView position 1 is adapter row 0, because the header takes position 0, so this opens
		// the first item, yx_1.
		list.listView.performItemClick(row, 1, 0);
		Intent web = shadowOf(list).getNextStartedActivity();
		assertEquals(StandInServer.baseUrl() + "/download/yx_1", web.getStringExtra("url"));
		assertEquals("夏日清凉节", web.getStringExtra("title"));
		// No user is logged in, so the page is asked to show its join button.
		assertTrue(web.getBooleanExtra("showJoinBtn", false));
		// The list closes itself once the page has been started.
		assertTrue(list.isFinishing());
	}
}
