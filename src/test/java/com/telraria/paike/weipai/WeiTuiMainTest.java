/*
 * Robolectric tests for the home tab that MainActivity shows when its mainShow extra is empty.
 * Each test opens the screen, waits for the progress view to go, and then reads what was filled
 * from StandInServer's tables: the banner pager and its dots, the earnings ticker, the notice list
 * and the product list. Helpers build the screen, pick up the activity it started next, drag a
 * finger over a view and build list rows from their adapter. Tests that change StandInServer.state
 * do so before opening the screen or before a refresh, so the screen reads the changed tables.
 */
package com.telraria.paike.weipai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.MainActivity;
import com.telraria.paike.Register;
import com.telraria.paike.StandIn;
import com.telraria.paike.find.ProductList;
import com.telraria.paike.weipai.friendincome.FrdIncomeList;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WeiTuiMainTest {

    /** The app's main screen as the start opens it: the home tab. */
    static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "")).setup().get();
        // Tests read the sections only after the progress view is gone, so the lists they count
        // are the ones filled from the server's answers.
        StandIn.waitFor(() -> main.findViewById(R.id.progressView).getVisibility() == View.GONE);
        return main;
    }

    /**
     * Takes the next activity start that Robolectric recorded for from, and fails unless it opens
     * screen. If nothing was started, the intent is null and getComponent throws, so callers must
     * first click something that starts a screen. Each call uses up one recorded start.
     */
    public static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A finger pulled from fromY to toY on view. */
    static void drag(View view, float fromY, float toY) {
        // All three events share one down time and an x of 50, and only y changes: fromY at the
        // down, then toY for the move and the up, 100 ms and 200 ms later. With fromY 10 and toY
        // 400 this is a 390-pixel pull down.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    static View row(MainActivity main, int list, int position) {
        ListView listView = (ListView) main.findViewById(list);
        // Passing null as the old view makes the adapter build a fresh row for position, so the
        // result is not the view on screen and is not attached to the list.
        return listView.getAdapter().getView(position, null, listView);
    }

    static String text(View parent, int id) {
        // Throws if id is absent under parent or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void openingFillsEverySection() {
        MainActivity main = openHome();
        // The pager holds three banners. Dots exist past that count, so the third, v_dot2, shows
        // while the fourth, v_dot3, is hidden.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp)).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_dot2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.v_dot3).getVisibility());
        // The ticker joins every recent earning, and each entry, the last included, is followed by
        // four spaces.
        assertEquals("张**刚刚赚了12.50元！    李**刚刚赚了8.00元！    王**刚刚赚了30.20元！    ",
                text(main.findViewById(R.id.content), R.id.scro_text));
        View notice = row(main, R.id.notice_list, 0);
        assertEquals("佣金结算规则调整", text(notice, R.id.text_notice));
        // The first notice is drawn in red, and the list holds twelve products.
        assertEquals(Color.RED, ((TextView) notice.findViewById(R.id.text_notice)).getCurrentTextColor());
        assertEquals(12, ((ListView) main.findViewById(R.id.list_product)).getAdapter().getCount());
        View product = row(main, R.id.list_product, 0);
        assertEquals("连衣裙", text(product, R.id.news_item_name));
        assertEquals("连衣裙，热卖中", text(product, R.id.news_item_content));
        assertEquals("佣金：9元", text(product, R.id.digglistTV));
    }

    @Test
    public void pullDownReloadsAndPullUpEnds() throws Exception {
        MainActivity main = openHome();
        // This notice is added before the refresh, so the three notices shown before become four
        // once the reload has been handled.
        StandInServer.state.table("home_notices").put(new JSONObject().put("thumb", "").put("title", "新公告")
                .put("time", "").put("url", "").put("add_time", "").put("data_type", "").put("desc", ""));
        ViewGroup refresh = (ViewGroup) main.findViewById(R.id.hot_sale_refresh);
        // A 390-pixel pull from the top gives the refresh layout's first child a height before the
        // reload ends.
        drag(refresh, 10, 400);
        assertTrue(refresh.getChildAt(0).getLayoutParams().height > 0);
        // A second of main-looper time lets the reload end and the first child shrink back to
        // height 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, refresh.getChildAt(0).getLayoutParams().height);
        StandIn.waitFor(() -> ((ListView) main.findViewById(R.id.notice_list)).getAdapter().getCount() == 4);

        ((ScrollView) main.findViewById(R.id.scrol)).scrollTo(0, 100000);
        drag(refresh, 400, 10);
        assertTrue(refresh.getChildAt(2).getLayoutParams().height > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, refresh.getChildAt(2).getLayoutParams().height);
    }

    @Test
    public void bannersSlideByThemselvesAndTheDotsFollow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "")).setup().get();
        // the timer's first run (after 1 s) comes before the answer is handled
        Thread.sleep(1500);
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp);
        // After the sleep, the timer's first slide has moved the pager to item 1. Dots are
        // compared only once an adapter exists.
        StandIn.waitFor(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1);
        // The current banner's dot gets 0xFFE71D19 and every other dot 0xFFBBBBBB; here that is
        // dot 1 against dot 0.
        assertEquals(0xFFE71D19, dotColor(main, R.id.v_dot1));
        assertEquals(0xFFBBBBBB, dotColor(main, R.id.v_dot0));
        // Setting the page by hand moves the highlight too, with no timer step involved.
        pager.setCurrentItem(0);
        assertEquals(0xFFE71D19, dotColor(main, R.id.v_dot0));
        assertEquals(0xFFBBBBBB, dotColor(main, R.id.v_dot1));
    }

    @Test
    public void aReloadShowsTheBannerOfItsDot() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("mainShow", "")).setup();
        MainActivity main = home.get();
        StandIn.waitFor(() -> main.findViewById(R.id.progressView).getVisibility() == View.GONE);
        home.pause().stop(); // the slide timer stops
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp);
        // With the timer stopped, nothing moves the pager off item 2 while the banners are fetched
        // again.
        pager.setCurrentItem(2);
        Object before = pager.getAdapter();
        ((WeiTuiMain) main.getFragmentManager().findFragmentById(R.id.content)).requestBanner();
        StandIn.waitFor(() -> pager.getAdapter() != before);
        // The new adapter keeps the third banner shown, and its dot stays highlighted.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(0xFFE71D19, dotColor(main, R.id.v_dot2));
        assertEquals(0xFFBBBBBB, dotColor(main, R.id.v_dot0));
    }

    @Test
    public void sixBannersAndTwoFeaturedProducts() throws Exception {
        JSONArray banners = StandInServer.state.table("home_banners");
        for (int i = 0; i < 3; i++) {
            // Each of the first three banners is copied through its JSON text, so the table holds
            // six entries, the last three equal to the first three.
            banners.put(new JSONObject(banners.getJSONObject(i).toString()));
        }
        JSONArray products = StandInServer.state.table("home_products");
        for (int i = 0; i < products.length(); i++) {
            // Products whose index is 2 lose that field and drop out of the featured slots;
            // products with other indexes keep theirs.
            if (products.getJSONObject(i).optInt("index", -1) == 2) {
                products.getJSONObject(i).remove("index");
            }
        }
        MainActivity main = openHome();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp);
        // Six banners, and still twelve products: removing the index changes the featured slots,
        // not the list.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(12, ((ListView) main.findViewById(R.id.list_product)).getAdapter().getCount());
        pager.setCurrentItem(5);
        assertEquals(5, pager.getCurrentItem());
        // With only two featured products, a tap on image_3 starts no activity.
        main.findViewById(R.id.image_3).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static int dotColor(MainActivity main, int id) {
        // Dots are drawn with GradientDrawable backgrounds, and the color read is the default of
        // their color state list. The cast throws if a background is another kind of drawable.
        return ((GradientDrawable) main.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void tapsOpenTheItemInMyWebView() {
        MainActivity main = openHome();
        // Every expected link starts with StandInServer.baseUrl(), so the checks hold for whatever
        // address the server runs at.
        String base = StandInServer.baseUrl();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp);
        // A tap on the first pager child opens the first banner. started also uses up the recorded
        // start, so each following tap is checked on its own.
        pager.getChildAt(0).performClick();
        Intent banner = started(main, MyWebView.class);
        assertEquals(base + "/download/banner1?id=1", banner.getStringExtra("url"));
        assertEquals("夏季新品推广", banner.getStringExtra("title"));
        assertEquals(base + "/img/banner1.png", banner.getStringExtra("img_url"));

        // image_1 shows product 5. Its intent carries copyTitle and summary as well as url, title
        // and img_url.
        main.findViewById(R.id.image_1).performClick();
        Intent top = started(main, MyWebView.class);
        assertEquals("蓝牙耳机", top.getStringExtra("title"));
        assertEquals(base + "/download/product5?id=5", top.getStringExtra("url"));
        assertEquals("推荐好物：蓝牙耳机", top.getStringExtra("copyTitle"));
        assertEquals(base + "/img/product5.png", top.getStringExtra("img_url"));
        assertEquals("蓝牙耳机，热卖中", top.getStringExtra("summary"));

        ListView notices = (ListView) main.findViewById(R.id.notice_list);
        // Position 1 with id 1 selects the second notice. The view passed is a fresh row built by
        // row, not the one on screen.
        notices.performItemClick(row(main, R.id.notice_list, 1), 1, 1);
        Intent notice = started(main, MyWebView.class);
        assertEquals("新手任务上线", notice.getStringExtra("title"));
        assertEquals(base + "/download/notice2?id=2", notice.getStringExtra("url"));
        assertEquals("完成新手任务得奖励", notice.getStringExtra("summary"));

        ListView products = (ListView) main.findViewById(R.id.list_product);
        // The second product row opens product 2 with the same five extras as a featured product.
        products.performItemClick(row(main, R.id.list_product, 1), 1, 1);
        Intent product = started(main, MyWebView.class);
        assertEquals("T恤", product.getStringExtra("title"));
        assertEquals(base + "/download/product2?id=2", product.getStringExtra("url"));
        assertEquals("推荐好物：T恤", product.getStringExtra("copyTitle"));
        assertEquals(base + "/img/product2.png", product.getStringExtra("img_url"));
        assertEquals("T恤，热卖中", product.getStringExtra("summary"));
    }

    @Test
    public void gridMenuAndTickerOpenTheirScreens() {
        MainActivity main = openHome();
        // Grid cells are picked by child index, so these checks fix the order of the four menu
        // entries.
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        grid.getChildAt(0).performClick();
        started(main, Register.class);
        grid.getChildAt(1).performClick();
        // The second cell starts MainActivity again; building one from that intent shows it opens
        // on the ProductList fragment.
        Intent find = started(main, MainActivity.class);
        MainActivity findTab = Robolectric.buildActivity(MainActivity.class, find).setup().get();
        assertTrue(findTab.getFragmentManager().findFragmentById(R.id.content) instanceof ProductList);
        grid.getChildAt(2).performClick();
        // The third cell asks for the guide tab through the mainShow value guid.
        assertEquals("guid", started(main, MainActivity.class).getStringExtra("mainShow"));
        grid.getChildAt(3).performClick();
        started(main, FrdIncomeList.class);
        // The ticker opens the friends' incomes list, as the fourth grid cell does.
        main.findViewById(R.id.scro_text).performClick();
        started(main, FrdIncomeList.class);
    }
}
