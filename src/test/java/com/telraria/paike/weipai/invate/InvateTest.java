/*
 * Robolectric tests for the Invate fragment, the invite tab that MainActivity shows when mainShow
 * is invate. They log a user in and wait for the invited count to arrive. Then they drive the
 * share popup and check what each share call received, through the fields that WeiboShareSDK,
 * WXAPIFactory and Tencent record. They also check where a tap on the count leads. The main field
 * holds the last opened screen, both for these tests and for UserLineListTest.
 */
package com.telraria.paike.weipai.invate;

import static com.telraria.paike.weipai.wealth.WealthMainTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cafe.vpaik.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.telraria.paike.MainActivity;
import com.telraria.paike.StandIn;
import com.telraria.paike.prefs.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvateTest {
    /**
     * Every share channel must carry this text as its title, and where it has one, as its
     * description or summary.
     */
    static final String TEXT = "生活费不够了不要紧，教你一招！";
    /**
     * Every share channel must point at this link.
     */
    static final String LINK = "http://203.0.113.10:81/share";
    /**
     * Set by openInvite. Callers must open the tab before they read main, and each later
     * openInvite call replaces it.
     */
    static MainActivity main;

    // the QR image comes from an outside service that no test may reach
    @Before
    public void noOutsideImages() {
        ImageLoader.getInstance().denyNetworkDownloads(true);
    }

    @After
    public void imagesAgain() {
        // ImageLoader's instance is shared, so downloads are allowed again after each test for the
        // other test classes.
        ImageLoader.getInstance().denyNetworkDownloads(false);
    }

    /** Logs uid in and opens the invite tab, once the invited count has come. */
    static Invate openInvite(String uid) {
        UserPrefs.setUid(uid);
        // Each uid gets the key k followed by the uid, for example k1 for user 1.
        UserPrefs.setUkey("k" + uid);
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "invate")).setup().get();
        // Idling the main looper runs the posted work before the fragment is looked up under
        // R.id.content.
        shadowOf(Looper.getMainLooper()).idle();
        Invate invate = (Invate) main.getFragmentManager().findFragmentById(R.id.content);
        // The count text gains its unit suffix only once the server's answer has been shown.
        StandIn.waitFor(() -> invate.countText.getText().toString().endsWith("人"));
        return invate;
    }

    @Test
    public void showsTheInvitedCount() {
        assertEquals("1人", openInvite("1").countText.getText().toString());
    }

    @Test
    public void sharesTheInviteLinkThroughEachSdk() {
        Invate invate = openInvite("1");
        // The share button opens sharePopup, and each channel's entry is then clicked on the
        // popup's content view in turn.
        invate.shareButton.performClick();
        View popup = invate.sharePopup.getContentView();
        popup.findViewById(R.id.wbly).performClick();
        WebpageObject page = ((SendMultiMessageToWeiboRequest) WeiboShareSDK.lastRequest).multiMessage.mediaObject;
        assertEquals(LINK, page.actionUrl);
        assertEquals(TEXT, page.title);
        assertEquals(TEXT, page.description);
        popup.findViewById(R.id.wxcircle).performClick();
        // The circle entry sends with the timeline scene and the other WeChat entry with the
        // session scene; link and title are checked on the session request.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.lastReq.scene);
        popup.findViewById(R.id.wxly).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneSession, WXAPIFactory.lastReq.scene);
        assertEquals(LINK, WXAPIFactory.lastReq.message.mediaObject.webpageUrl);
        assertEquals(TEXT, WXAPIFactory.lastReq.message.title);
        popup.findViewById(R.id.qqly).performClick();
        assertEquals(LINK, Tencent.lastParams.getString("targetUrl"));
        assertEquals(TEXT, Tencent.lastParams.getString("title"));
        assertEquals(TEXT, Tencent.lastParams.getString("summary"));
        // A finished QQ share also shows a toast.
        assertEquals("QQ分享成功", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.cancelTV).performClick();
        assertFalse(invate.sharePopup.isShowing());
    }

    @Test
    public void invitedCountOpensTheFriendsOrSaysThereAreNone() {
        // User 2 has invited no one, so a tap on the count row shows a toast and starts nothing.
        Invate none = openInvite("2");
        assertEquals("0人", none.countText.getText().toString());
        main.findViewById(R.id.userlineLY).performClick();
        assertEquals("您还没有邀请人，分享或扫二维码邀请！", ShadowToast.getTextOfLatestToast());
        assertNull(started(main, UserLineList.class));

        // Opening again as user 1 replaces main, so the second click lands on a fresh screen.
        openInvite("1");
        main.findViewById(R.id.userlineLY).performClick();
        assertNotNull(started(main, UserLineList.class));
    }
}
