/*
 * A Robolectric test for TgfsList, the guide page that lists articles in an XListView with a
 * header row and a load-more footer. The test finds the list inside the guide tab's pager. It then
 * goes through the first page, a short second page, a refresh, row taps and image recycling. Last
 * comes a refresh the server refuses, for which the news.index route is swapped and then put back.
 */
package com.telraria.paike.weipai.guide;

import static com.telraria.paike.weipai.orderlist.OrderListTest.recycledRowKeepsItsImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.widget.XListView;
import com.telraria.paike.MainActivity;
import com.telraria.paike.StandIn;
import com.telraria.paike.weipai.MyWebView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Answers;
import standin.Handler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TgfsListTest {

	@Test
	public void pagesLoadMoreRefreshAndARowOpensItsPage() {
		MainActivity main = GuideMainTest.openGuideTab();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		XListView list = null;
		// Scans the pager's children until one holds goodlistview. If none does, getChildAt runs
		// past the end, returns null, and the call on it throws.
		for (int i = 0; list == null; i++) {
			list = (XListView) pager.getChildAt(i).findViewById(R.id.goodlistview);
		}
		// The list's context is the TgfsList activity that hosts it; the test reads that
		// activity's adapter and dataList.
		TgfsList tgfs = (TgfsList) list.getContext();
		// A full first page is ten entries, and once it has come the progress view must be gone.
		StandIn.waitFor(() -> tgfs.adapter.getCount() == 10);
		assertEquals(View.GONE, tgfs.findViewById(R.id.progressView).getVisibility());
		View row = tgfs.adapter.getView(0, null, list);
		assertEquals("朋友圈推广技巧", ((TextView) row.findViewById(R.id.news_item_name)).getText().toString());
		assertEquals("朋友圈推广技巧：推广要点第1期", ((TextView) row.findViewById(R.id.news_item_content)).getText().toString());
		assertEquals("2016-05-06", ((TextView) row.findViewById(R.id.timeTV)).getText().toString());

		// the second page is short: appended, and load-more is turned off
		View footer = list.findViewById(com.renbetor.apps.xlibrary.R.id.xlistview_footer_content);
		footer.performClick();
		// The second page adds a single entry, making eleven.
		StandIn.waitFor(() -> tgfs.adapter.getCount() == 11);
		assertEquals(View.GONE, footer.getVisibility());

		// a refresh after the short page starts again from page 1
		tgfs.onRefresh();
		// The refresh reloads page 1 only, back to ten entries, and shows the footer again.
		StandIn.waitFor(() -> tgfs.adapter.getCount() == 10);
		assertEquals(View.VISIBLE, footer.getVisibility());

		list.performItemClick(row, 0, 0); // the header row
		assertNull(shadowOf(main).getNextStartedActivity());
		// Position 1 is the first entry after the header, and its url and title go to MyWebView.
		list.performItemClick(row, 1, 0);
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(MyWebView.class.getName(), web.getComponent().getClassName());
		assertEquals(StandInServer.baseUrl() + "/download/3_1", web.getStringExtra("url"));
		assertEquals("朋友圈推广技巧", web.getStringExtra("title"));

		// a recycled row shows no other entry's image before its own has come
		recycledRowKeepsItsImage(tgfs.adapter, list, 9, 8, StandInServer.baseUrl() + "/img/3_10.png");

		// a refused refresh empties the list, and the list view is told
		Handler news = StandInServer.routes.get("news.index");
		// The route table is shared, so the finally block puts the old handler back and later
		// tests get normal answers.
		StandInServer.routes.put("news.index", r -> Answers.fail("getlist", "服务器忙"));
		try {
			tgfs.onRefresh();
			StandIn.waitFor(() -> tgfs.dataList.isEmpty());
			assertEquals(2, list.getCount()); // header and footer: the list view no longer counts the old rows
		} finally {
			StandInServer.routes.put("news.index", news);
		}
	}
}
