/*
 * Robolectric tests for UserLineList, the list of friends the logged-in user invited, reached by
 * tapping the invited count on InvateTest's invite tab. They add users and invites to
 * StandInServer's tables before opening the list. Then they read displayList, and rows built by
 * the adapter, while driving paging, a failed load-more, the top button and refreshes.
 */
package com.telraria.paike.weipai.invate;

import static com.telraria.paike.weipai.invate.InvateTest.main;
import static com.telraria.paike.weipai.invate.InvateTest.openInvite;
import static com.telraria.paike.weipai.orderlist.OrderListTest.failing;
import static com.telraria.paike.weipai.orderlist.OrderListTest.recycledRowKeepsItsImage;
import static com.telraria.paike.weipai.wealth.WealthMainTest.started;
import static com.telraria.paike.weipai.wealth.WealthMainTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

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
public class UserLineListTest {

    /** The invite tab's count, once the first page of friends has come. */
    private static UserLineList openFriends() {
        // User 1 has invited a friend, so the count row starts UserLineList instead of showing the
        // toast.
        openInvite("1");
        main.findViewById(R.id.userlineLY).performClick();
        UserLineList list = Robolectric.buildActivity(UserLineList.class, started(main, UserLineList.class)).setup().get();
        // displayList stays null until the first page has been handled.
        StandIn.waitFor(() -> list.displayList != null);
        return list;
    }

    @Test
    public void showsTheInvitedFriends() throws Exception {
        // The avatar URL uses the <baseUrl> mark, so the image comes from StandInServer.
        StandInServer.state.user("2").put("avatar", "<baseUrl>/img/avatar2.png");
        UserLineList list = openFriends();
        assertEquals(1, list.displayList.size());
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals("李华", text(row, R.id.contentTV));
        assertEquals("2016-05-03 10:20:00", text(row, R.id.timeTV));
        ImageView avatar = (ImageView) row.findViewById(R.id.news_item_image);
        // The avatar loads separately from the row. InvateTest's @Before does not run in this
        // class, so ImageLoader may download it.
        StandIn.waitFor(() -> avatar.getDrawable() != null);
        // The back button in the header finishes the list.
        list.findViewById(R.id.frame_header).findViewById(R.id.header_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void pagesRefreshesAndScrollsToTop() throws Exception {
        for (int i = 0; i < 11; i++) {
            // Eleven friends added to the one already there make twelve. A page holds ten, so one
            // load-more brings the last two.
            StandInServer.state.table("users").put(new JSONObject().put("uid", "9" + i).put("realname", "好友" + i)
                    .put("avatar", "<baseUrl>/img/friend" + i + ".png"));
            StandInServer.state.table("invites").put(new JSONObject().put("uid", "1").put("friend", "9" + i)
                    .put("add_time", "2016-04-1" + i));
        }
        UserLineList list = openFriends();
        assertEquals(10, list.displayList.size());
        // The third row must end up with friend 8's image.
        recycledRowKeepsItsImage(list.adapter, list.listView, 2, 1, StandInServer.baseUrl() + "/img/friend8.png");
        // a load-more without an answer can be tried again, for the same page
        View footer = list.findViewById(com.renbetor.apps.xlibrary.R.id.xlistview_footer_content);
        failing("GetUserLine", footer::performClick);
        // The second click asks again for the page that failed, so the list grows to exactly
        // twelve.
        footer.performClick();
        StandIn.waitFor(() -> list.displayList.size() == 12);
        list.listView.smoothScrollToPosition(12);
        // After a scroll toward row 12, the top button must smooth-scroll back to position 0.
        list.toTopButton.performClick();
        assertEquals(0, shadowOf(list.listView).getSmoothScrolledPosition());
        // A refresh starts again from page 1, back to ten friends.
        list.onRefresh();
        StandIn.waitFor(() -> list.displayList.size() == 10);
        // no friends any more: a refresh empties the list
        for (JSONArray invites = StandInServer.state.table("invites"); invites.length() > 0;) {
            invites.remove(0);
        }
        // With the invites table emptied, the refresh must replace the rows with an empty list.
        list.onRefresh();
        StandIn.waitFor(() -> list.displayList.isEmpty());
    }
}
