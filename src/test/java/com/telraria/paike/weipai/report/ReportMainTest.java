/*
 * Opens the report screen through MainActivity's broadcast as user 1. It checks the order count
 * and the sums of price and commission, then that the back button finishes the screen.
 */
package com.telraria.paike.weipai.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.StandIn;
import com.telraria.paike.weipai.orderlist.OrderListTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportMainTest {

	@Test
	public void showsTheUsersOrderCountAndSums() {
		ReportMain report = OrderListTest.openByBroadcast("ACTION_Statics", ReportMain.class);
		TextView count = (TextView) report.findViewById(R.id.countTV);
		// The texts start empty and are filled when the server answers, so the asserts wait for
		// the count first.
		StandIn.waitFor(() -> count.getText().length() > 0);
		assertEquals("订单数：15", count.getText().toString());
		assertEquals("售价合计：￥2113.00", ((TextView) report.findViewById(R.id.jgTV)).getText().toString());
		assertEquals("佣金合计：￥230.50", ((TextView) report.findViewById(R.id.fcTV)).getText().toString());
		report.findViewById(R.id.header_back).performClick();
		assertTrue(report.isFinishing());
	}
}
