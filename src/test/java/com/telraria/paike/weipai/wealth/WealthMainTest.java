/*
 * Tests the wallet opened through MainActivity's broadcast. It checks the balances shown for user
 * 1, and that the withdraw row opens WithdrawOrderList only with a balance above zero, showing a
 * toast either way. Logged out, the wallet must open the login screen. started, text and
 * openWealth are shared with ShareTest and WithdrawListTest.
 */
package com.telraria.paike.weipai.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.MainActivity;
import com.telraria.paike.StandIn;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WealthMainTest {

    /** The next activity of class cls that from has started, or null. */
    public static Intent started(Activity from, Class<?> cls) {
        // Idling first lets queued starts be recorded before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Every recorded start is consumed, including those of other classes, so a later call sees
        // only newer starts.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null;) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        return null;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The wallet as MainActivity's broadcast opens it. */
    private static WealthMain wallet() {
        // The mainShow extra is the one openByBroadcast in OrderListTest also passes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "")).setup().get();
        main.sendBroadcast(new Intent("ACTION_MyWealth"));
        return Robolectric.buildActivity(WealthMain.class, started(main, WealthMain.class)).setup().get();
    }

    /** Logs uid in (as the login screen leaves it) and opens its wallet, once the balances have come. */
    public static WealthMain openWealth(String uid) {
        UserPrefs.setUid(uid);
        UserPrefs.setUkey("k" + uid);
        WealthMain wealth = wallet();
        // "￥0" is the text before the balances arrive. A real zero balance shows "￥0.00", which
        // contentEquals does not match, so the wait ends for user 2 as well.
        StandIn.waitFor(() -> !"￥0".contentEquals(wealth.balanceView.getText()));
        return wealth;
    }

    @Test
    public void broadcastOpensWalletWithTheUsersBalances() {
        WealthMain wealth = openWealth("1");
        assertEquals("￥128.50", wealth.balanceView.getText().toString());
        assertEquals("￥0.00", ((TextView) wealth.findViewById(R.id.todayTV)).getText().toString());
        assertEquals("￥220.50", ((TextView) wealth.findViewById(R.id.brokerageTV)).getText().toString());
    }

    @Test
    public void withdrawRowOpensWithdrawableOrdersOnlyWithABalance() {
        WealthMain wealth = openWealth("1");
        wealth.findViewById(R.id.withdrawlist).performClick();
        assertNotNull(started(wealth, WithdrawOrderList.class));
        assertEquals("签收七天后的订单方可提现", ShadowToast.getTextOfLatestToast());

        // User 2 has no balance, which drives the refused case.
        WealthMain empty = openWealth("2");
        assertEquals("￥0.00", empty.balanceView.getText().toString());
        empty.findViewById(R.id.withdrawlist).performClick();
        assertNull(started(empty, WithdrawOrderList.class));
        assertEquals("您的可提现金额为0，签收七天后的订单方可提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutItOpensTheLoginScreen() {
        // No uid is set here, so the wallet starts the login screen.
        assertNotNull(started(wallet(), WXEntryActivity.class));
    }
}
