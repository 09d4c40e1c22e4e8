/*
 * Tests MyWebView opened from the home tab's second product. The page must load the product URL,
 * and back must walk the WebView history before the header back finishes the screen. The share
 * sheet must hand each SDK the page's link, title, summary and image. Tencent, WXAPIFactory and
 * WeiboShareSDK are read through their static fields lastParams, lastReq and lastRequest, and
 * WXAPIFactory.installed switches the installed check. A last test opens the page with showJoinBtn
 * and checks that its join button starts WXEntryActivity.
 */
package com.telraria.paike.weipai;

import static com.telraria.paike.weipai.WeiTuiMainTest.openHome;
import static com.telraria.paike.weipai.WeiTuiMainTest.row;
import static com.telraria.paike.weipai.WeiTuiMainTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.telraria.paike.MainActivity;
import com.telraria.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyWebViewTest {

    /** The home tab's second product (T恤), tapped. */
    private static ActivityController<MyWebView> openProduct() {
        MainActivity main = openHome();
        ((ListView) main.findViewById(R.id.list_product)).performItemClick(row(main, R.id.list_product, 1), 1, 1);
        // The controller is returned rather than the activity so a test can deliver a new intent
        // to the page later.
        return Robolectric.buildActivity(MyWebView.class, started(main, MyWebView.class)).setup();
    }

    private static String url() {
        return StandInServer.baseUrl() + "/download/product2?id=2";
    }

    @Test
    public void showsThePageAndBackWalksTheHistory() {
        MyWebView page = openProduct().get();
        WebView web = (WebView) page.findViewById(R.id.loginWeb);
        assertEquals(url(), shadowOf(web).getLastLoadedUrl());
        assertEquals("T恤", ((TextView) page.findViewById(R.id.header_title)).getText().toString());
        // a link followed on the page
        shadowOf(web).pushEntryToHistory(url());
        shadowOf(web).pushEntryToHistory(url() + "&next=1");
        // onKeyDown must return true when it consumes back for the WebView history.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The header back finishes the screen even though history remains.
        page.findViewById(R.id.header_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void eachShareHandsTheSdkThePage() {
        ActivityController<MyWebView> controller = openProduct();
        MyWebView page = controller.get();
        page.findViewById(R.id.header_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View sheet = popup.getContentView();
        assertTrue(popup.isShowing());

        sheet.findViewById(R.id.qqly).performClick();
        // The QQ target URL is the page URL plus sc=qq and an sd parameter, so only that prefix is
        // checked.
        assertTrue(Tencent.lastParams.getString("targetUrl").startsWith(url() + "&sc=qq&sd="));
        assertEquals("推荐好物：T恤", Tencent.lastParams.getString("title"));
        assertEquals("T恤，热卖中", Tencent.lastParams.getString("summary"));
        assertEquals(StandInServer.baseUrl() + "/img/product2.png", Tencent.lastParams.getString("imageUrl"));
        assertEquals("QQ分享成功", ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.wxly).performClick();
        SendMessageToWX.Req friend = WXAPIFactory.lastReq;
        // The friend row sends scene 0 with the page URL tagged sc=wechat; the circle row below
        // sends scene 1.
        assertEquals(0, friend.scene);
        assertTrue(friend.message.mediaObject.webpageUrl.startsWith(url() + "&sc=wechat&sd="));
        assertEquals("推荐好物：T恤", friend.message.title);
        assertEquals("T恤，热卖中", friend.message.description);
        sheet.findViewById(R.id.wxcircle).performClick();
        assertEquals(1, WXAPIFactory.lastReq.scene);

        sheet.findViewById(R.id.wbly).performClick();
        WebpageObject weibo = ((SendMultiMessageToWeiboRequest) WeiboShareSDK.lastRequest).multiMessage.mediaObject;
        assertEquals(url(), weibo.actionUrl);
        assertEquals("推荐好物：T恤", weibo.title);
        assertEquals("T恤，热卖中", weibo.description);
        // The Weibo result comes back as a new intent to the page; delivering the started intent
        // through controller.newIntent makes the page show its success toast.
        controller.newIntent(shadowOf(page).getNextStartedActivity());
        assertEquals("微博分享成功", ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.cancelTV).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void withoutWechatOnlyAToast() {
        MyWebView page = openProduct().get();
        page.findViewById(R.id.header_right).performClick();
        // lastReq is cleared so the check below shows no request was made, and the finally block
        // puts installed back even if the click throws, leaving later tests with an installed
        // client.
        WXAPIFactory.lastReq = null;
        WXAPIFactory.installed = false;
        try {
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.wxly).performClick();
        } finally {
            WXAPIFactory.installed = true;
        }
        assertEquals(null, WXAPIFactory.lastReq);
        assertEquals("请先下载安装新版本微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinButtonOpensTheLoginForTheMarketingPage() {
        MyWebView page = Robolectric.buildActivity(MyWebView.class, new Intent().putExtra("url", url())
                .putExtra("title", "活动").putExtra("showJoinBtn", true)).setup().get();
        View join = page.findViewById(R.id.joinIV);
        assertEquals(View.VISIBLE, join.getVisibility());
        join.performClick();
        Intent login = started(page, WXEntryActivity.class);
        assertEquals("ACTION_MarketingActivities", login.getStringExtra("action"));
        // After starting WXEntryActivity with the ACTION_MarketingActivities action, the page
        // finishes itself.
        assertTrue(page.isFinishing());
    }
}
