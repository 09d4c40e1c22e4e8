/*
 * Tests the withdrawal history screen opened from the wallet. It shows each withdrawal's status,
 * time, amount and number, or the empty image when there are none. The tests check paging in tens,
 * a load-more retried after a failure, the to-top button, and a refresh that picks up the server's
 * current rows, including none.
 */
package com.telraria.paike.weipai.wealth;

import static com.telraria.paike.weipai.orderlist.OrderListTest.failing;
import static com.telraria.paike.weipai.wealth.WealthMainTest.openWealth;
import static com.telraria.paike.weipai.wealth.WealthMainTest.started;
import static com.telraria.paike.weipai.wealth.WealthMainTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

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
public class WithdrawListTest {

    /** The wallet's 提现记录 row, once the first page has come. */
    private static WithdrawList openHistory(String uid) {
        WealthMain wealth = openWealth(uid);
        wealth.findViewById(R.id.withdrawrecord).performClick();
        WithdrawList list = Robolectric.buildActivity(WithdrawList.class, started(wealth, WithdrawList.class)).setup().get();
        // The progress view hides once the first page has been handled, whether or not it held
        // rows.
        StandIn.waitFor(() -> list.findViewById(R.id.progressView).getVisibility() == View.GONE);
        return list;
    }

    @Test
    public void showsTheWithdrawalsOrTheEmptyImage() {
        WithdrawList list = openHistory("1");
        // User 1 starts with 2 withdrawals, the newest first.
        assertEquals(2, list.cachedList.size());
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals("处理中", text(row, R.id.statusTV));
        assertEquals("2016-05-16 14:05:00", text(row, R.id.timeTV));
        assertEquals("￥30.00", text(row, R.id.moneyTV));
        assertEquals("TX201605160002", text(row, R.id.ordernumTV));
        assertEquals(View.GONE, list.findViewById(R.id.image_non).getVisibility());

        assertEquals(View.VISIBLE, openHistory("2").findViewById(R.id.image_non).getVisibility());
    }

    @Test
    public void pagesRefreshesAndScrollsToTop() throws Exception {
        // Adding 10 rows for user 1 makes 12, so the first page is a full 10 and the second holds
        // 2.
        for (int i = 0; i < 10; i++) {
            StandInServer.state.table("requisitions").put(new JSONObject().put("uid", "1").put("money", "1.00")
                    .put("time", "2016-04-0" + i + " 08:00:00").put("status", "1").put("statustext", "已到账"));
        }
        WithdrawList list = openHistory("1");
        assertEquals(10, list.cachedList.size());
        // The failed load-more must not advance the page, so the retry brings exactly the 2
        // remaining rows.
        failing("income.requisition", list::onLoadMore);
        list.onLoadMore();
        StandIn.waitFor(() -> list.cachedList.size() == 12);
        list.listView.smoothScrollToPosition(12);
        // The to-top button scrolls back to position 0 and keeps the 12 loaded rows.
        list.toTopButton.performClick();
        assertEquals(0, shadowOf(list.listView).getSmoothScrolledPosition());
        assertEquals(12, list.cachedList.size());

        list.onRefresh();
        // A refresh reloads only the first page, going from 12 to 10.
        StandIn.waitFor(() -> list.cachedList.size() == 10);
        // no withdrawals any more: a refresh empties the list
        for (JSONArray all = StandInServer.state.table("requisitions"); all.length() > 0;) {
            all.remove(0);
        }
        list.onRefresh();
        // With the table emptied, the refresh must clear the list rather than keep the old rows.
        StandIn.waitFor(() -> list.cachedList.isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.image_non).getVisibility());
    }
}
