/*
 * Tests the share dialog opened from the wallet of user 1 with a balance of ￥128.50. Confirming
 * must record an income of that balance for the user and open the friends' income list. Cancelling
 * must close the dialog and add nothing.
 */
package com.telraria.paike.weipai.wealth;

import static com.telraria.paike.weipai.wealth.WealthMainTest.openWealth;
import static com.telraria.paike.weipai.wealth.WealthMainTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.MotionEvent;

import com.cafe.vpaik.R;
import com.telraria.paike.StandIn;
import com.telraria.paike.weipai.friendincome.FrdIncomeList;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** The wallet's 分享朋友 row, then a touch on the share button. */
    private static Share openDialog() {
        WealthMain wealth = openWealth("1");
        wealth.findViewById(R.id.share).performClick();
        Share share = Robolectric.buildActivity(Share.class, started(wealth, Share.class)).setup().get();
        assertEquals("￥128.50", share.balanceView.getText().toString());
        // Only ACTION_DOWN is sent, and that alone must show confirmDialog, since the tests use it
        // at once.
        share.findViewById(R.id.imageView1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        return share;
    }

    @Test
    public void confirmSharesTheBalanceAndOpensFriendsIncomes() throws Exception {
        Share share = openDialog();
        share.confirmDialog.findViewById(R.id.comfirm).performClick();
        // The dialog closes only after the server has answered, so the wait comes before the
        // checks.
        StandIn.waitFor(() -> !share.confirmDialog.isShowing());
        Intent friends = started(share, FrdIncomeList.class);
        assertNotNull(friends);
        JSONArray incomes = StandInServer.state.table("incomes");
        // The new income is the last row of the table.
        assertEquals("1", incomes.getJSONObject(incomes.length() - 1).getString("uid"));
        assertEquals("128.50", incomes.getJSONObject(incomes.length() - 1).getString("money"));
    }

    @Test
    public void cancelClosesTheDialog() {
        Share share = openDialog();
        share.confirmDialog.findViewById(R.id.cancel).performClick();
        assertFalse(share.confirmDialog.isShowing());
        // The table still holds its 3 rows, so cancel sent nothing.
        assertEquals(3, StandInServer.state.table("incomes").length());
    }
}
