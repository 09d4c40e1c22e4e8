/*
 * Robolectric tests for the withdraw form opened from the first row of the withdrawable-order
 * list. They cover a withdrawal that goes through, one the server refuses for a wrong password,
 * and form checks that stop a submit before any request. openFromOrderRow stores the order list in
 * the orders field and the Intent its row started in the request field, so a test can hand
 * Withdraw's result back to that list.
 */
package com.telraria.paike.weipai.wealth;

import static com.telraria.paike.weipai.wealth.WealthMainTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cafe.vpaik.R;
import com.telraria.paike.StandIn;
import com.telraria.paike.prefs.UserPrefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private WithdrawOrderList orders;
    private Intent request;

    /** The first order row's 提现 (the login left the user's alipay account in UserPrefs). */
    private Withdraw openFromOrderRow() {
        // This is set before the list opens, and the form pre-fills its account field from it, as
        // the check below shows.
        UserPrefs.setAlipay("wang@example.com");
        orders = WithdrawOrderListTest.openOrders();
        orders.adapter.getView(0, null, orders.listView).findViewById(R.id.withdrawTV).performClick();
        request = started(orders, Withdraw.class);
        Withdraw withdraw = Robolectric.buildActivity(Withdraw.class, request).setup().get();
        // The amount comes from the clicked row, which is the first order's ￥15.00.
        assertEquals("提现金额：￥15.00", withdraw.moneyView.getText().toString());
        assertEquals("wang@example.com", withdraw.accountEdit.getText().toString());
        return withdraw;
    }

    private static void submit(Withdraw withdraw, String amount, String password) {
        withdraw.amountEdit.setText(amount);
        withdraw.passwordEdit.setText(password);
        withdraw.submitButton.performClick();
    }

    @Test
    public void withdrawalLowersTheBalanceAndReloadsTheOrders() throws Exception {
        Withdraw withdraw = openFromOrderRow();
        // This chooses the bank-card account type, which the new requisition records as 银行卡.
        withdraw.findViewById(R.id.bank).performClick();
        // A second page is loaded first (12 rows), so that the reload triggered by the result can
        // be seen dropping back to 10.
        orders.onLoadMore();
        StandIn.waitFor(() -> orders.cachedList.size() == 12);
        submit(withdraw, "15", "123456");
        StandIn.waitFor(withdraw::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        // The new balance, 113.50, reaches the caller through the Pmoney extra and also ends up in
        // UserPrefs.
        assertEquals("113.50", shadowOf(withdraw).getResultIntent().getStringExtra("Pmoney"));
        assertEquals("113.50", UserPrefs.getMoney());
        JSONArray requisitions = StandInServer.state.table("requisitions");
        // The requisition just made is the table's last entry. Its amount is kept with two
        // decimals, so "15" is stored as "15.00".
        JSONObject added = requisitions.getJSONObject(requisitions.length() - 1);
        assertEquals("15.00", added.getString("money"));
        assertEquals("银行卡", added.getString("accounttype"));

        // Delivering Withdraw's result to the list through the same request Intent makes the list
        // reload from its first page.
        shadowOf(orders).receiveResult(request, shadowOf(withdraw).getResultCode(), shadowOf(withdraw).getResultIntent());
        StandIn.waitFor(() -> orders.cachedList.size() == 10);
        // the reloaded first page pages on
        assertEquals(View.VISIBLE, orders.findViewById(com.renbetor.apps.xlibrary.R.id.xlistview_footer_content).getVisibility());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Withdraw withdraw = openFromOrderRow();
        submit(withdraw, "15", "654321");
        StandIn.waitFor(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        // On a refusal the progress dialog is closed again, and the requisitions table stays at 2
        // entries.
        assertFalse(withdraw.mProgressDialog.isShowing());
        assertEquals(2, StandInServer.state.table("requisitions").length());
    }

    @Test
    public void formChecksStopTheRequest() {
        Withdraw withdraw = openFromOrderRow();
        // Toasts from opening the screen are counted too, so the running total is taken first.
        int toasts = ShadowToast.shownToastCount();
        // Four characters is one short of the account minimum of five.
        withdraw.accountEdit.setText("1234");
        submit(withdraw, "15", "123456");
        assertEquals("请输入5位以上帐号", ShadowToast.getTextOfLatestToast());
        withdraw.accountEdit.setText("12345");
        // The 5-character account now passes, but a 5-character password is under the minimum of
        // six.
        submit(withdraw, "15", "12345");
        assertEquals("请输入6位以上登录密码", ShadowToast.getTextOfLatestToast());
        // An empty amount is refused without a toast, so the total rises by exactly 2, and no
        // progress dialog is shown.
        submit(withdraw, "", "123456");
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(withdraw.mProgressDialog.isShowing());
    }
}
