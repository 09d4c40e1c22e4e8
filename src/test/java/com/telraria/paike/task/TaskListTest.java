/*
 * Tests TaskList, which is started directly. Its banner rotates on a timer, follows swipes and
 * opens the shown item on a tap. Its rows show name, star rating, price and commission. A footer
 * tap loads a further page, and a pull-down reloads the first. The helpers read the ListView
 * through its adapter, which places the data rows between one leading and one trailing view, hence
 * the offsets of 1 and 2.
 */
package com.telraria.paike.task;

import static com.telraria.paike.find.ProductListTest.pullDown;
import static com.telraria.paike.weipai.WeiTuiMainTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.StandIn;
import com.telraria.paike.weipai.MyWebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    /** Nothing in the app opens the task list: it is started as the system would. */
    static TaskList open() {
        TaskList tasks = Robolectric.buildActivity(TaskList.class).setup().get();
        // The first page holds five tasks; until they arrive the adapter may still be null.
        StandIn.waitFor(() -> rows(tasks) == 5);
        return tasks;
    }

    static int rows(TaskList tasks) {
        ListView list = (ListView) tasks.findViewById(R.id.goodlistview);
        // Subtracting 2 removes the leading and trailing views; with no adapter yet the count is
        // 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
    }

    static View row(TaskList tasks, int row) {
        ListView list = (ListView) tasks.findViewById(R.id.goodlistview);
        return list.getAdapter().getView(row + 1, null, list);
    }

    static String banner(TaskList tasks) {
        return ((TextView) tasks.findViewById(R.id.tvAdImage)).getText().toString();
    }

    static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        // Two intermediate moves at one third and two thirds of the span, 20 ms apart, then the
        // release; idling 50 ms afterwards lets work the banner posted run.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX * 2 + toX) / 3, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, (fromX + toX * 2) / 3, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void bannerSlidesFlingsAndOpensTheShownBanner() {
        TaskList tasks = open();
        assertEquals("夏季新品推广", banner(tasks));
        // Three seconds of idle time must move the banner on by one slide without any touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("零食节", banner(tasks));
        View web = tasks.findViewById(R.id.web);
        swipe(web, 300, 50);
        assertEquals("数码专场", banner(tasks));
        swipe(web, 50, 300);
        assertEquals("夏季新品推广", banner(tasks));
        // A swipe with no horizontal movement acts as a tap and opens the shown banner's page with
        // its url, title and summary.
        swipe(web, 100, 100);
        Intent page = started(tasks, MyWebView.class);
        assertEquals(StandInServer.baseUrl() + "/download/banner1?id=1", page.getStringExtra("url"));
        assertEquals("夏季新品推广", page.getStringExtra("title"));
        assertEquals("推广夏季新品赚佣金", page.getStringExtra("summary"));
    }

    @Test
    public void tasksPageWithStarsAndRowsOpenTheirPage() {
        TaskList tasks = open();
        assertEquals("分享连衣裙", ((TextView) row(tasks, 0).findViewById(R.id.news_item_name)).getText().toString());
        assertEquals(5f, ((RatingBar) row(tasks, 0).findViewById(R.id.star)).getRating(), 0);
        assertEquals("￥89", ((TextView) row(tasks, 0).findViewById(R.id.jg)).getText().toString());
        assertEquals("￥9", ((TextView) row(tasks, 0).findViewById(R.id.fc)).getText().toString());
        ListView list = (ListView) tasks.findViewById(R.id.goodlistview);
        // With five rows, adapter position 6 is the trailing view holding the load-more control;
        // tapping it must bring the row count to seven.
        list.getAdapter().getView(6, null, list).findViewById(com.renbetor.apps.xlibrary.R.id.xlistview_footer_content)
                .performClick();
        StandIn.waitFor(() -> rows(tasks) == 7);
        assertEquals(1f, ((RatingBar) row(tasks, 5).findViewById(R.id.star)).getRating(), 0);
        // The sixth task yields only an "url为空" toast, while the second, at adapter position 2,
        // opens MyWebView with its url, title, copyTitle and summary.
        list.performItemClick(row(tasks, 5), 6, 6);
        assertEquals("url为空", ShadowToast.getTextOfLatestToast());
        list.performItemClick(row(tasks, 1), 2, 2);
        Intent page = started(tasks, MyWebView.class);
        assertEquals(StandInServer.baseUrl() + "/download/task2?id=2", page.getStringExtra("url"));
        assertEquals("分享蓝牙耳机", page.getStringExtra("title"));
        assertEquals("推荐：蓝牙耳机", page.getStringExtra("copyTitle"));
        assertEquals("分享蓝牙耳机，完成得20元", page.getStringExtra("summary"));

        // Pulling down reloads from the first page, so the list returns to five rows.
        pullDown(list);
        StandIn.waitFor(() -> rows(tasks) == 5);
    }
}
