package com.telraria.paike.weipai.orderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteInfoTest {

	@Test
	public void aRowOpensItsRouteWhichRefreshesAndGoesBack() {
		OrderList list = OrderListTest.open();
		list.adapter.getView(0, null, list.listView).findViewById(R.id.routeinfo).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		RouteInfo route = Robolectric.buildActivity(RouteInfo.class, intent).setup().get();
		assertEquals("便携榨汁机", ((TextView) route.findViewById(R.id.content)).getText().toString());
		assertEquals("售价￥139.00", ((TextView) route.findViewById(R.id.jg)).getText().toString());
		assertEquals("佣金￥12.00", ((TextView) route.findViewById(R.id.fc)).getText().toString());
		StandIn.waitFor(() -> route.adapter.getCount() == 3);
		assertEquals("2016-05-20 12:00:00 卖家已发货", ((TextView) route.adapter.getView(0, null, route.listView)).getText().toString());

		route.onRefresh();
		StandIn.waitFor(() -> route.routeContents.size() == 3 && route.listView.getAdapter() != null);
		route.findViewById(R.id.header_back).performClick();
		assertTrue(route.isFinishing());
	}
}
