/*
 * Robolectric tests of the find tab's ProductList: the first page, the category, price and sort
 * filters, refresh and load-more, opening a product, and answers that are refused or never come.
 * openFind lets the home tab finish loading before switching tabs and then waits for product rows.
 * rows and name account for the list's header at adapter position 0 and its footer at the last
 * position. pick opens a filter's popup, clicks one entry and waits until the reload spinner
 * hides. Each pick keeps the filters chosen before it, so a test builds up a combination step by
 * step.
 */
package com.telraria.paike.find;

import static com.telraria.paike.weipai.WeiTuiMainTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.MainActivity;
import com.telraria.paike.StandIn;
import com.telraria.paike.weipai.MyWebView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Handler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    /** The app's main screen, home tab loaded, then the find tab. */
    static MainActivity openFind() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "")).setup().get();
        // The home tab loads first; waiting here keeps its load from overlapping the find tab's.
        StandIn.waitFor(() -> main.findViewById(R.id.progressView).getVisibility() == View.GONE);
        main.findViewById(R.id.find_layout).performClick();
        // progressView1 exists only once the find tab's layout is in place, so it is checked for
        // null before rows are counted.
        StandIn.waitFor(() -> main.findViewById(R.id.progressView1) != null && rows(main) > 0);
        return main;
    }

    static ListView list(MainActivity main) {
        return (ListView) main.findViewById(R.id.goodlistview);
    }

    /** Product rows shown (the list's header and footer left out). */
    static int rows(MainActivity main) {
        // Subtracts the header and the footer; for example, an adapter count of 12 gives 10
        // products, and no adapter gives 0.
        return list(main).getAdapter() == null ? 0 : list(main).getAdapter().getCount() - 2;
    }

    static String name(MainActivity main, int row) {
        // The header takes position 0, so product row r sits at position r + 1.
        View view = list(main).getAdapter().getView(row + 1, null, list(main));
        return ((TextView) view.findViewById(R.id.news_item_name)).getText().toString();
    }

    /** Opens the filter under anchor and picks position pos. */
    static void pick(MainActivity main, int anchor, int pos) {
        main.findViewById(anchor).performClick();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.renbetor.apps.xlibrary.R.id.listview);
        // The view comes from the adapter, and the position is used as the id as well.
        items.performItemClick(items.getAdapter().getView(pos, null, items), pos, pos);
        // Waits for the reload that the pick starts to finish.
        StandIn.waitFor(() -> main.findViewById(R.id.progressView1).getVisibility() == View.GONE);
    }

    static void loadMore(MainActivity main) {
        ListView list = list(main);
        // The footer is the last adapter position, and clicking its content starts a load-more.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
                .findViewById(com.renbetor.apps.xlibrary.R.id.xlistview_footer_content).performClick();
    }

    /**
     * Drags from y 10 down to y 300 over 150 ms and lets go, which pulls the list down for a
     * refresh.
     */
    public static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 300, 0));
    }

    @Test
    public void openingListsTheProductsAndTheCategories() {
        MainActivity main = openFind();
        assertEquals(10, rows(main));
        // Position 1 is the first product, right after the header.
        View row = list(main).getAdapter().getView(1, null, list(main));
        assertEquals("连衣裙", ((TextView) row.findViewById(R.id.news_item_name)).getText().toString());
        assertEquals("连衣裙，分享即赚9元", ((TextView) row.findViewById(R.id.news_item_content)).getText().toString());
        assertEquals("￥89", ((TextView) row.findViewById(R.id.jg)).getText().toString());
        assertEquals("￥9", ((TextView) row.findViewById(R.id.fc)).getText().toString());
        pick(main, R.id.catidTV, 3);
        assertEquals("食品", ((TextView) main.findViewById(R.id.catidTV)).getText().toString());
        // Category 3 alone gives 4 products.
        assertEquals(4, rows(main));
    }

    @Test
    public void filtersNarrowTheListAndKeepEachOther() {
        MainActivity main = openFind();
        pick(main, R.id.catidTV, 2);
        assertEquals(4, rows(main));
        pick(main, R.id.pricerangeTV, 1);
        assertEquals("1-100元", ((TextView) main.findViewById(R.id.pricerangeTV)).getText().toString());
        // Category 2 and price range 1 together leave 2 of the 4 products, so the second pick kept
        // the first.
        assertEquals(2, rows(main));
        pick(main, R.id.sortTV, 1);
        // Sort 1 reverses nothing else: the same two products come back in this order.
        assertEquals("数据线", name(main, 0));
        assertEquals("充电宝", name(main, 1));
        pick(main, R.id.pricerangeTV, 4);
        // Price range 4 replaces range 1 but keeps category 2, leaving one product.
        assertEquals(1, rows(main));
        assertEquals("智能手表", name(main, 0));
        pick(main, R.id.catidTV, 1);
        // Category 1 with price range 4 matches nothing, so the empty image shows.
        assertEquals(0, rows(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_non1).getVisibility());
        // the home tab's own progress view stays hidden
        assertEquals(View.GONE, main.findViewById(R.id.progressView).getVisibility());
    }

    @Test
    public void refreshAndLoadMore() {
        MainActivity main = openFind();
        loadMore(main);
        StandIn.waitFor(() -> rows(main) == 12);
        assertEquals("牛肉干", name(main, 11));
        // With 12 products the footer sits at position 13, and it is hidden once no more pages
        // remain.
        assertEquals(View.GONE, list(main).getAdapter().getView(13, null, list(main))
                .findViewById(com.renbetor.apps.xlibrary.R.id.xlistview_footer_content).getVisibility());

        pullDown(list(main));
        StandIn.waitFor(() -> rows(main) == 10);
        // Lets 800 ms of main-looper time pass after the refresh before the next gestures.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // a load-more, then a refresh before its answer, then another load-more
        loadMore(main);
        pullDown(list(main));
        loadMore(main);
        // The second load-more comes while earlier requests are still open, and it is turned away
        // with this toast.
        assertEquals("正在加载，请稍候", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAProductOpensIt() {
        MainActivity main = openFind();
        // the header row opens nothing
        list(main).performItemClick(list(main).getAdapter().getView(0, null, list(main)), 0, 0);
        // Position 2 is the second product, whose id is 2.
        list(main).performItemClick(list(main).getAdapter().getView(2, null, list(main)), 2, 2);
        Intent page = started(main, MyWebView.class);
        String base = StandInServer.baseUrl();
        // The page URL is built from the server base and the product id.
        assertEquals(base + "/download/product2?id=2", page.getStringExtra("url"));
        assertEquals("T恤", page.getStringExtra("title"));
        assertEquals("推荐好物：T恤", page.getStringExtra("copyTitle"));
        assertEquals(base + "/img/product2.png", page.getStringExtra("img_url"));
        assertEquals("T恤，分享即赚4元", page.getStringExtra("summary"));
    }

    @Test
    public void aRefusedAnswerLeavesNoOldRowsToScroll() throws Exception {
        MainActivity main = openFind();
        Handler products = StandInServer.routes.get("task.index");
        // Every product request now gets result "001" and no list, until the original handler goes
        // back in finally.
        StandInServer.routes.put("task.index", r -> new JSONObject().put("result", "001").put("msg", "暂无"));
        try {
            pick(main, R.id.catidTV, 2);
        } finally {
            StandInServer.routes.put("task.index", products);
        }
        ListView list = list(main);
        long t = SystemClock.uptimeMillis();
        // Drags upward from y 300 to y 50, trying to scroll rows that the refused answer should
        // have removed.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 50, 0));
        // only the header and the footer are left
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void aFailedLoadMoreCanBePulledAgain() {
        MainActivity main = openFind();
        // With the route removed, the product request gets no answer; the handler is put back in
        // finally.
        Handler products = StandInServer.routes.remove("task.index");
        try {
            loadMore(main);
            StandIn.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("no answer"));
        } finally {
            StandInServer.routes.put("task.index", products);
        }
        // After the failure the footer still starts a load-more, and it brings the same second
        // page as before.
        loadMore(main);
        StandIn.waitFor(() -> rows(main) == 12);
        assertEquals("牛肉干", name(main, 11));
    }
}
