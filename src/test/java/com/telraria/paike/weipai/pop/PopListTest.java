/*
 * Tests PopList, the middle page of PopMain. It holds an ad slider above a pageable list of
 * entries served by the news and banner routes. The tests cover the slider arriving late, paging
 * and refresh, and image recycling. They check which web page a row or an ad opens, that the ad
 * rotates every 3 s, and that rotation stops on destroy. They also cover the cases of no ads and a
 * failing refresh.
 */
package com.telraria.paike.weipai.pop;

import static com.telraria.paike.weipai.orderlist.OrderListTest.recycledRowKeepsItsImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cafe.vpaik.R;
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
public class PopListTest {

	@Test
	public void slidesAndPagesAndBothOpenTheirPage() {
		// the slider answer comes after the first page
		Handler slider = StandInServer.routes.get("index.index");
		// The slider route is delayed 1.5 s so that the list page arrives first, and the late
		// slider answer must still fill sliderList.
		StandInServer.routes.put("index.index", r -> {
			Thread.sleep(1500);
			return slider.handle(r);
		});
		ActivityController<PopMain> screen;
		PopMain pop;
		PopList list;
		try {
			screen = Robolectric.buildActivity(PopMain.class).setup();
			pop = screen.get();
			list = (PopList) PopMainTest.page(pop.viewPager, 1);
			StandIn.waitFor(() -> list.adapter.getCount() == 10);
			StandIn.waitFor(() -> list.sliderList.size() == 3);
		} finally {
			StandInServer.routes.put("index.index", slider);
		}
		TextView caption = (TextView) list.findViewById(R.id.tvAdImage);
		assertEquals("夏季新品推广", caption.getText().toString());
		View row = list.adapter.getView(0, null, list.listView);
		assertEquals("本周热卖榜", ((TextView) row.findViewById(R.id.news_item_name)).getText().toString());

		View footer = list.findViewById(com.renbetor.apps.xlibrary.R.id.xlistview_footer_content);
		footer.performClick();
		// The second page holds a single entry, which makes 11 rows and hides the footer.
		StandIn.waitFor(() -> list.adapter.getCount() == 11);
		assertEquals(View.GONE, footer.getVisibility());
		list.onRefresh();
		StandIn.waitFor(() -> list.adapter.getCount() == 10);

		// a recycled row shows no other entry's image before its own has come
		recycledRowKeepsItsImage(list.adapter, list.listView, 9, 8, StandInServer.baseUrl() + "/img/rm_10.png");

		// Earlier activity starts are drained, so the next read reflects only the clicks below.
		while (shadowOf(pop).getNextStartedActivity() != null) {
			// the login screen that WealthMain (page 0) opens when logged out
		}
		// Position 0 is the header row with the ad, and clicking it opens nothing; position 1 is
		// the first entry.
		list.listView.performItemClick(row, 0, 0); // the header row
		assertNull(shadowOf(pop).getNextStartedActivity());
		list.listView.performItemClick(row, 1, 0);
		Intent web = shadowOf(pop).getNextStartedActivity();
		assertEquals(MyWebView.class.getName(), web.getComponent().getClassName());
		assertEquals(StandInServer.baseUrl() + "/download/rm_1", web.getStringExtra("url"));
		assertEquals("本周热卖榜：推广要点第1期", web.getStringExtra("summary"));

		// the ad rotates every 3 s; a tap opens the ad on screen
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		String shown = caption.getText().toString();
		// A down and an up at the same point 10 ms apart make a tap.
		list.adImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
		list.adImage.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 50, 0));
		web = shadowOf(pop).getNextStartedActivity();
		assertEquals(shown, web.getStringExtra("title"));

		// leaving the screen ends the rotation
		screen.pause().stop().destroy();
		// After destroy, no message of this kind may still be pending on the handler.
		assertFalse(list.handler.hasMessages(14680065));
	}

	@Test
	public void noAdsAndARefusedRefresh() throws Exception {
		// The banner table is emptied before the screen is built, so the slider has no ads.
		JSONArray ads = StandInServer.state.table("home_banners");
		while (ads.length() > 0) {
			ads.remove(0);
		}
		PopMain pop = Robolectric.buildActivity(PopMain.class).setup().get();
		PopList list = (PopList) PopMainTest.page(pop.viewPager, 1);
		StandIn.waitFor(() -> list.adapter.getCount() == 10);
		while (shadowOf(pop).getNextStartedActivity() != null) {
			// the login screen that WealthMain opens
		}
		list.adImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
		list.adImage.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 50, 0));
		// With no ads, a tap on the ad image must open nothing.
		assertNull(shadowOf(pop).getNextStartedActivity());

		Handler news = StandInServer.routes.get("news.index");
		// Every answer is now a failure, so the refresh must leave the list at 0 rows.
		StandInServer.routes.put("news.index", r -> Answers.fail("getlist", "服务器忙"));
		try {
			list.onRefresh();
			StandIn.waitFor(() -> list.adapter.getCount() == 0);
		} finally {
			StandInServer.routes.put("news.index", news);
		}
	}
}
