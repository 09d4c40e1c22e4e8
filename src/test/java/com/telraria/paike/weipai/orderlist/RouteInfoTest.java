/*
 * Tests the route screen opened from an order row. It checks the order's header texts and the
 * route entries from the routes table. A refresh must pick up an added entry, and a route that has
 * since emptied must clear every entry row. The back button finishes the screen.
 */
package com.telraria.paike.weipai.orderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RouteInfoTest {

	@Test
	public void aRowOpensItsRouteWhichRefreshesAndGoesBack() throws Exception {
		OrderList list = OrderListTest.open();
		list.adapter.getView(0, null, list.listView).findViewById(R.id.routeinfo).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		RouteInfo route = Robolectric.buildActivity(RouteInfo.class, intent).setup().get();
		assertEquals("便携榨汁机", ((TextView) route.findViewById(R.id.content)).getText().toString());
		// Here the prices have no space after the ￥ sign, unlike the texts in the order list rows.
		assertEquals("售价￥139.00", ((TextView) route.findViewById(R.id.jg)).getText().toString());
		assertEquals("佣金￥12.00", ((TextView) route.findViewById(R.id.fc)).getText().toString());
		StandIn.waitFor(() -> route.adapter.getCount() == 3);
		assertEquals("2016-05-20 12:00:00 卖家已发货", ((TextView) route.adapter.getView(0, null, route.listView)).getText().toString());

		// Adds a fourth entry for the same order number, so a refresh should grow the adapter from
		// 3 to 4.
		StandInServer.state.table("routes").put(new JSONObject().put("ordernum", "A800461201605200013")
				.put("time", "2016-05-22 09:00:00").put("text", "买家已签收"));
		route.onRefresh();
		StandIn.waitFor(() -> route.adapter.getCount() == 4);
		// the route emptied meanwhile: the list is told, it shows no entry
		int rows = route.listView.getCount();
		for (JSONArray routes = StandInServer.state.table("routes"); routes.length() > 0;) {
			routes.remove(0);
		}
		route.onRefresh();
		StandIn.waitFor(() -> route.listView.getCount() == rows - 4);
		for (int i = 0; i < route.listView.getChildCount(); i++) {
			// No child may still be a TextView entry row, so the stale entries must not stay on
			// screen.
			assertFalse(route.listView.getChildAt(i) instanceof TextView);
		}
		route.findViewById(R.id.header_back).performClick();
		assertTrue(route.isFinishing());
	}
}
