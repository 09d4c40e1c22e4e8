/*
 * Robolectric tests for the list of withdrawable orders that the wallet opens. openOrders clicks
 * the wallet's withdrawlist row, builds WithdrawOrderList from the Intent the wallet started, and
 * returns once cachedList is filled; WithdrawTest uses it as well. The single test takes one list
 * through paging, the back-to-top button, a refresh, and a refresh after StandInServer's orders
 * table is emptied, so each step starts from the state the previous step left.
 */
package com.telraria.paike.weipai.wealth;

import static com.telraria.paike.weipai.orderlist.OrderListTest.failing;
import static com.telraria.paike.weipai.orderlist.OrderListTest.recycledRowKeepsItsImage;
import static com.telraria.paike.weipai.wealth.WealthMainTest.openWealth;
import static com.telraria.paike.weipai.wealth.WealthMainTest.started;
import static com.telraria.paike.weipai.wealth.WealthMainTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cafe.vpaik.R;
import com.telraria.paike.StandIn;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawOrderListTest {

    /** The wallet's 申请提现 row: the first page of the user's withdrawable orders. */
    static WithdrawOrderList openOrders() {
        WealthMain wealth = openWealth("1");
        wealth.findViewById(R.id.withdrawlist).performClick();
        WithdrawOrderList list = Robolectric.buildActivity(WithdrawOrderList.class, started(wealth, WithdrawOrderList.class)).setup().get();
        // cachedList stays null until the first answer is in, so without this wait callers could
        // read null.
        StandIn.waitFor(() -> list.cachedList != null);
        return list;
    }

    @Test
    public void pagesTheWithdrawableOrders() {
        WithdrawOrderList list = openOrders();
        // Orders come in pages of 10: there are 10 after opening and 12 once a second load has
        // come in.
        assertEquals(10, list.cachedList.size());
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals("A800461201605120012", text(row, R.id.orderid));
        assertEquals("瑜伽垫", text(row, R.id.content));
        assertEquals("￥15.00", text(row, R.id.fc));
        recycledRowKeepsItsImage(list.adapter, list.listView, 1, 0, list.cachedList.get(1).getCourseId());

        failing("income.details", list::onLoadMore);
        list.onLoadMore();
        StandIn.waitFor(() -> list.cachedList.size() == 12);
        // Scrolling toward row 12 first gives the top button somewhere to return from; the smooth
        // scroll the button starts must end at position 0.
        list.listView.smoothScrollToPosition(12);
        list.toTopButton.performClick();
        assertEquals(0, shadowOf(list.listView).getSmoothScrolledPosition());
        // The button only scrolls, so the list still holds both pages.
        assertEquals(12, list.cachedList.size());

        // A refresh drops the second page and keeps only the first, so 12 rows go down to 10.
        list.onRefresh();
        StandIn.waitFor(() -> list.cachedList.size() == 10);
        // nothing to withdraw any more: a refresh empties the list
        for (JSONArray orders = StandInServer.state.table("orders"); orders.length() > 0;) {
            orders.remove(0);
        }
        list.onRefresh();
        StandIn.waitFor(() -> list.cachedList.isEmpty());
    }
}
