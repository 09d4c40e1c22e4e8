/*
 * Robolectric tests for FrdIncomeList, the list of incomes earned by friends the logged-in user
 * invited. Each test first changes StandInServer's users, invites and incomes tables, then logs
 * user 1 in through UserPrefs and reaches the list through MainActivity's ACTION_Income broadcast.
 * It then reads shownItems, and rows built by the adapter, while driving refresh, load-more and
 * the top button.
 */
package com.telraria.paike.weipai.friendincome;

import static com.telraria.paike.weipai.orderlist.OrderListTest.failing;
import static com.telraria.paike.weipai.orderlist.OrderListTest.recycledRowKeepsItsImage;
import static com.telraria.paike.weipai.wealth.WealthMainTest.started;
import static com.telraria.paike.weipai.wealth.WealthMainTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cafe.vpaik.R;
import com.telraria.paike.MainActivity;
import com.telraria.paike.StandIn;
import com.telraria.paike.prefs.UserPrefs;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FrdIncomeListTest {

    /** Logs user 1 in and opens its friends' incomes by MainActivity's broadcast. */
    private static FrdIncomeList openIncomes() {
        // Uid and ukey are set before MainActivity is built, so the requests that it and the list
        // send carry user 1.
        UserPrefs.setUid("1");
        UserPrefs.setUkey("k1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "")).setup().get();
        main.sendBroadcast(new Intent("ACTION_Income"));
        // The broadcast makes MainActivity start FrdIncomeList. The list is built from that
        // recorded intent, so it keeps whatever extras it was started with.
        FrdIncomeList list = Robolectric.buildActivity(FrdIncomeList.class, started(main, FrdIncomeList.class)).setup().get();
        // shownItems stays null until the first answer has been handled.
        StandIn.waitFor(() -> list.shownItems != null);
        return list;
    }

    @Test
    public void showsTheFriendsIncomes() throws Exception {
        StandInServer.state.user("2").put("avatar", "<baseUrl>/img/avatar2.png");
        // User 3 becomes a friend invited by user 1, with one income, next to the two incomes
        // already there: three rows in all.
        StandInServer.state.table("users").put(new JSONObject().put("uid", "3").put("avatar", "<baseUrl>/img/avatar3.png"));
        StandInServer.state.table("invites").put(new JSONObject().put("uid", "3").put("friend", "1"));
        StandInServer.state.table("incomes").put(new JSONObject().put("uid", "3").put("money", "1.00").put("time", "2016-05-01"));
        FrdIncomeList list = openIncomes();
        assertEquals(3, list.shownItems.size());
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals("小李", text(row, R.id.content));
        assertEquals("2016-05-18 20:10:00", text(row, R.id.timeTV));
        assertEquals("￥6.00", text(row, R.id.fc));
        // The third row is user 3's income. The expected URL shows the <baseUrl> mark replaced by
        // the server's address.
        recycledRowKeepsItsImage(list.adapter, list.listView, 2, 0, StandInServer.baseUrl() + "/img/avatar3.png");
    }

    @Test
    public void pagesRefreshesAndScrollsToTop() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten incomes for friend 2, plus the two already there, make twelve. A page holds ten,
            // so one load-more brings the last two.
            StandInServer.state.table("incomes").put(new JSONObject().put("uid", "2").put("money", i + ".00")
                    .put("time", "2016-04-0" + i));
        }
        FrdIncomeList list = openIncomes();
        assertEquals(10, list.shownItems.size());
        // a refresh after a load-more without an answer replaces the rows
        failing("explore.index", list.findViewById(com.renbetor.apps.xlibrary.R.id.xlistview_footer_content)::performClick);
        // The refresh counts as done once shownItems is a new list object, because the size stays
        // at ten.
        List<?> shown = list.shownItems;
        list.onRefresh();
        StandIn.waitFor(() -> list.shownItems != shown);
        assertEquals(10, list.shownItems.size());
        list.onLoadMore();
        StandIn.waitFor(() -> list.shownItems.size() == 12);
        // After a scroll toward row 12, the top button must smooth-scroll back to position 0.
        list.listView.smoothScrollToPosition(12);
        list.toTopButton.performClick();
        assertEquals(0, shadowOf(list.listView).getSmoothScrolledPosition());
        list.onRefresh();
        StandIn.waitFor(() -> list.shownItems.size() == 10);
        // no incomes any more: a refresh empties the list
        for (JSONArray incomes = StandInServer.state.table("incomes"); incomes.length() > 0;) {
            incomes.remove(0);
        }
        // With the table emptied, the refresh must replace the rows with an empty list rather than
        // keep the old page.
        list.onRefresh();
        StandIn.waitFor(() -> list.shownItems.isEmpty());
    }
}
