/*
 * Shows a web page in an XWebView under a header whose right action opens a share popup for QQ,
 * WeChat chat or timeline, and Weibo. onCreate copies the page and share fields from intent
 * extras, loads the page and sets up the three share APIs. A shareto extra of weibo starts the
 * Weibo share at once. The static onClickShare and wechatSendReq and the method shareToWeibo each
 * build their request from the same fields. Weibo replies arrive through onNewIntent, or through
 * onCreate after a restore, and end in onResponse, which can close the activity.
 */
package com.telraria.paike.weipai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.renbetor.apps.xlibrary.widget.XWebView;
import com.telraria.paike.callback.ActionCallback;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.share.ShareToThirdPart;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * Serves as its own Weibo reply handler and as the header's left and right action listener, and
 * also takes message and error callbacks.
 */
public class MyWebView extends Activity implements
        com.sina.weibo.sdk.api.share.IWeiboHandler.Response, MessageListener,
        ErrorListener, LeftActionListener, ActionCallback {

    /**
     * Each default equals the name of its intent extra, and the share code treats a field still
     * equal to that name as unset.
     */
    String pageUrl = "url";
    String shareTitle = "title";
    String copyTitle = "copyTitle";
    String imgUrl = "img_url";
    String summary = "summary";
    /**
     * Static, so the first onCreate in the process creates it and every later instance reuses it.
     */
    static Tencent tencentApi;
    private ImageView joinButton;
    private XWebView webView;
    private IWeiboShareAPI weiboApi;
    PopupWindow sharePopup;
    Header header;
    private boolean showJoinButton = false;
    /**
     * Static and shared by every instance; each onCreate overwrites it with the shareto extra,
     * which is null when absent.
     */
    private static String shareTo = "";
    String logTag = "MyWebView";
    // weixin and qq api
    IWXAPI wxApi;
    /**
     * Receives the results of the shareToQQ calls made in onClickShare.
     */
    IUiListener qqListener = new QqShareListener(this);

    /**
     * Builds the QQ share bundle. The title prefers copyTitle, then shareTitle, then DemoApp, and
     * a field counts only if it is non-null, non-empty and not its default name. An unset summary
     * becomes a single space. Example: extras with title Lesson A and no copyTitle leave copyTitle
     * at copyTitle, so the title is Lesson A.
     */
    static void onClickShare(MyWebView activity) {
        DebugUtils.logError(activity.logTag, "onClickShare url= " + activity.pageUrl);
        System.out.println("QQ:" + activity.pageUrl);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        if (activity.copyTitle != null && activity.copyTitle.length() > 0 && !activity.copyTitle.equals("copyTitle")) {
            params.putString("title", activity.copyTitle);
        } else if (activity.shareTitle != null && activity.shareTitle.length() > 0 && !activity.shareTitle.equals("title")) {
            params.putString("title", activity.shareTitle);
        } else {
            params.putString("title", "DemoApp");
        }
        if (activity.summary != null && activity.summary.length() > 0 && !activity.summary.equals("summary")) {
            params.putString("summary", activity.summary);
        } else {
            params.putString("summary", " ");
        }
        if (activity.imgUrl != null && activity.imgUrl.length() > 0) {
            params.putString("imageUrl", activity.imgUrl);
        } else {
            params.putString("imageUrl", "");
        }
        // Appends sc=qq and the current time with '&', so pageUrl is expected to already carry a
        // query string.
        params.putString("targetUrl", activity.pageUrl + "&sc=qq&sd=" + AppUtils.currentTimestamp());
        // Relies on tencentApi having been created by an onCreate; the outcome goes to qqListener.
        tencentApi.shareToQQ(activity, params, activity.qqListener);
    }

    /**
     * Builds a WeChat webpage message from the same fields, with the same title order as
     * onClickShare, but an unset summary becomes DemoApp rather than a space.
     */
    static void wechatSendReq(MyWebView activity, boolean toTimeline) {
        DebugUtils.logError(activity.logTag, "wechatSendReq");
        System.out.println("url:" + activity.pageUrl + "copyTitle:" + activity.copyTitle + "title:" + activity.shareTitle
                + "summary:" + activity.summary + "img_url:" + activity.imgUrl);
        WXWebpageObject webpage = new WXWebpageObject();
        // Uses the same suffix rule as the QQ targetUrl, tagged sc=wechat, so pageUrl is expected
        // to already hold a query string.
        webpage.webpageUrl = activity.pageUrl + "&sc=wechat&sd=" + AppUtils.currentTimestamp();
        WXMediaMessage message = new WXMediaMessage(webpage);
        if (activity.copyTitle != null && activity.copyTitle.length() > 0 && !activity.copyTitle.equals("copyTitle")) {
            message.title = activity.copyTitle;
        } else if (activity.shareTitle != null && activity.shareTitle.length() > 0 && !activity.shareTitle.equals("title")) {
            message.title = activity.shareTitle;
        } else {
            message.title = "DemoApp";
        }
        if (activity.summary != null && activity.summary.length() > 0 && !activity.summary.equals("summary")) {
            message.description = activity.summary;
        } else {
            message.description = "DemoApp";
        }
        // The thumbnail is always the bundled share_icon encoded as PNG; imgUrl is not used here.
        message.thumbData = bitmapToBytes(BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_icon));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // toTimeline true posts to the timeline, false to a chat session.
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Without the WeChat app installed nothing is sent, and a toast asks the user to install a
        // newer client.
        if (activity.wxApi.isWXAppInstalled()) {
            activity.wxApi.sendReq(req);
        } else {
            DebugUtils.showToast(activity.getApplicationContext(), "请先下载安装新版本微信客户端");
        }
    }

    /**
     * Encodes bmp as PNG at quality 100 and then recycles it, so callers must pass a bitmap they
     * will not draw again. An error closing the in-memory stream is printed and the bytes are
     * still returned.
     */
    static byte[] bitmapToBytes(Bitmap bmp) {
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, outstream);
        bmp.recycle();
        byte[] byteArray = outstream.toByteArray();
        try {
            outstream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    /**
     * Sends pageUrl to the Weibo client with this activity as the caller; the reply later reaches
     * onResponse.
     */
    final void shareToWeibo() {
        DebugUtils.logError(logTag, "shareToWeibo");
        if (weiboApi.isWeiboAppSupportAPI()) {
            int supportApi = weiboApi.getWeiboAppSupportAPI();
            System.out.println("supportApi:" + supportApi);
            // Clients reporting API level 10351 or above get a multi-message request, lower ones a
            // single-message request. Both carry the same webpage object and a millisecond
            // transaction id.
            if (supportApi >= 10351) {
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                weiboMessage.mediaObject = buildWebpageObject();
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weiboMessage;
                weiboApi.sendRequest(this, request);
            } else {
                WeiboMessage weiboMessage = new WeiboMessage();
                weiboMessage.mediaObject = buildWebpageObject();
                SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.message = weiboMessage;
                weiboApi.sendRequest(this, request);
            }
        } else {
            // A client that does not support the API gets no request, only a toast asking the user
            // to install a newer Weibo client.
            System.out.println(";;;;;;333");
            DebugUtils.showToast(getApplicationContext(), "请先下载安装新版本微博客户端");
        }
    }

    /**
     * Builds the Weibo webpage card: a fresh GUID as identify, copyTitle as it stands as the
     * title, and pageUrl without any sc or sd suffix as actionUrl.
     */
    private WebpageObject buildWebpageObject() {
        DebugUtils.logError(logTag, "WB getWebpageObj ");
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = Utility.generateGUID();
        webpageObject.title = copyTitle;

        System.out.println("summary = " + summary + " img_url = " + imgUrl);
        System.out.println("url:" + pageUrl + "title="+shareTitle+"copyTitle="+copyTitle);
        // The description is summary when one was supplied, otherwise shareTitle, which may still
        // hold its default name.
        if (summary != null && summary.length() > 0 && !summary.equals("summary")) {
            webpageObject.description = summary;
        }else {
            webpageObject.description = shareTitle;
        }

        // share_icon is decoded again on each call because bitmapToBytes recycles the bitmap it is
        // given.
        webpageObject.thumbData = bitmapToBytes(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
        webpageObject.actionUrl = pageUrl;

        DebugUtils.logError(logTag, "identify = " + webpageObject.identify);
        DebugUtils.logError(logTag, "title = " + webpageObject.title);
        DebugUtils.logError(logTag, "description = "
                + webpageObject.description);
        DebugUtils.logError(logTag, "actionUrl = " + webpageObject.actionUrl);
        DebugUtils.logError(logTag, "defaultText = "
                + webpageObject.defaultText);
        DebugUtils.logError(logTag, "defaultText = " + webpageObject.schema);

        return webpageObject;
    }

    /**
     * The header's left action just closes the activity.
     */
    @Override
    public void doLeftAction() {
        this.finish();
    }

    /**
     * The header's right action inflates share_to_third. It gives the cancel text, the Weibo,
     * WeChat circle, WeChat and QQ rows and the outer layout each its own
     * ShareDialogClickListener.
     */
    @Override
    public void perform() {
        DebugUtils.logError(logTag, "doRightAction Withdrawpass = "
                + UserPrefs.getWithdrawPass());
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.share_to_third, null);
        TextView cancelTV = (TextView) contentView.findViewById(R.id.cancelTV);
        LinearLayout wbLY = (LinearLayout) contentView.findViewById(R.id.wbly);
        LinearLayout wxCLY = (LinearLayout) contentView
                .findViewById(R.id.wxcircle);
        LinearLayout wxLY = (LinearLayout) contentView.findViewById(R.id.wxly);
        LinearLayout qqLY = (LinearLayout) contentView.findViewById(R.id.qqly);
        RelativeLayout rlSharePopu = (RelativeLayout) contentView
                .findViewById(R.id.rela_share);

        cancelTV.setOnClickListener(new ShareDialogClickListener(this));
        wbLY.setOnClickListener(new ShareDialogClickListener(this));
        wxCLY.setOnClickListener(new ShareDialogClickListener(this));
        wxLY.setOnClickListener(new ShareDialogClickListener(this));
        qqLY.setOnClickListener(new ShareDialogClickListener(this));
        rlSharePopu.setOnClickListener(new ShareDialogClickListener(this));

        // The popup fills the screen, takes focus over a translucent black backdrop and is centred
        // relative to header; it is kept in sharePopup.
        sharePopup = new PopupWindow(contentView, LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        sharePopup.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000); // 黑色半透明
        sharePopup.setBackgroundDrawable(dw);
        sharePopup.showAtLocation(header, Gravity.CENTER, 0, 0);
    }

    /**
     * Parses msg as JSON. On success, or for any message while debug logging is on, it stores
     * withdraw pass 1, shows the msg text and opens ShareToThirdPart with request code 100;
     * otherwise it only shows msg. Bad JSON is printed and ignored, with no toast.
     */
    @Override
    public void doMessage(String msg) {
        DebugUtils.logError(logTag, "doMessage msg = " + msg);
        JSONObject response;

        try {
            response = new JSONObject(msg);
            if (AppUtils.isSuccess(response) || DebugUtils.logEnabled) {
                UserPrefs.setWithdrawPass("1");
                DebugUtils.showToast(getApplicationContext(),
                        response.optString("msg"));
                Intent intent = new Intent(MyWebView.this, ShareToThirdPart.class);
                startActivityForResult(intent, 100);
            } else {
                DebugUtils.showToast(getApplicationContext(),
                        response.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doError(String message) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugUtils.logError(logTag, "onCreate");
        setContentView(R.layout.mywebview);
        super.onCreate(savedInstanceState);
        // joinIV is shown and wired to WxMarketingClickListener only when showJoinBtn is true;
        // otherwise joinButton stays null.
        showJoinButton = getIntent().getBooleanExtra("showJoinBtn", false);
        if (showJoinButton) {
            joinButton = (ImageView) this.findViewById(R.id.joinIV);
            joinButton.setVisibility(View.VISIBLE);
            joinButton.setOnClickListener(new WxMarketingClickListener(this));
        }
        webView = (XWebView) this.findViewById(R.id.loginWeb);
        webView.setWebViewHandler(new WebViewHandler(this));

        // Each extra replaces its field only when it is non-null, non-empty and not the text null,
        // so a missing extra keeps the default name; for example, a title extra of null leaves
        // shareTitle at title.
        if (getIntent().getStringExtra("url") != null
                && !getIntent().getStringExtra("url").equals("null")
                && getIntent().getStringExtra("url").length() > 0) {
            pageUrl = getIntent().getStringExtra("url");
        }
        if (getIntent().getStringExtra("title") != null
                && !getIntent().getStringExtra("title").equals("null")
                && getIntent().getStringExtra("title").length() > 0) {
            shareTitle = getIntent().getStringExtra("title");
        }
        if (getIntent().getStringExtra("img_url") != null
                && !getIntent().getStringExtra("img_url").equals("null")
                && getIntent().getStringExtra("img_url").length() > 0) {
            imgUrl = getIntent().getStringExtra("img_url");
        }
        if (getIntent().getStringExtra("summary") != null
                && !getIntent().getStringExtra("summary").equals("null")
                && getIntent().getStringExtra("summary").length() > 0) {
            summary = getIntent().getStringExtra("summary");
        }
        if (getIntent().getStringExtra("copyTitle") != null
                && !getIntent().getStringExtra("copyTitle").equals("null")
                && getIntent().getStringExtra("copyTitle").length() > 0) {
            copyTitle = getIntent().getStringExtra("copyTitle");
        }

        System.out.println("copyTitle = " + copyTitle + ","+ pageUrl + "," + shareTitle + "," + imgUrl + "," + summary + ",");
        header = (Header) this.findViewById(R.id.frame_header);
        header.setLeftActionListener(this);
        header.setRightActionCallback(this);
        // The header shows the title only when a real one arrived; otherwise the layout's own
        // title stays.
        if (shareTitle != null && shareTitle.length() > 0
                && !shareTitle.equals("title")) {
            header.setHeaderTitle(shareTitle);
        }

        webView.loadUrl(pageUrl, this);
        // Tencent api
        if (tencentApi == null) {
            tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID",
                    getApplicationContext());
        }

        // weibo api
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
        // After a restore the current intent may hold a Weibo reply, so it is passed to onResponse
        // here; replies to a running activity come through onNewIntent instead.
        if (savedInstanceState != null) {
            weiboApi.handleWeiboResponse(getIntent(), this);
        }

        // weixin api
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // A shareto extra of weibo starts the Weibo share during creation, and onResponse then
        // finishes the activity on an OK, cancel or fail reply.
        shareTo = getIntent().getStringExtra("shareto");
        DebugUtils.logError(logTag, "mShareto = " + shareTo);
        if (shareTo != null && shareTo.equals("weibo")) {
            shareToWeibo();
        }

    }

    @Override
    protected void onDestroy() {
        this.finish();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's history, and only reaches the default handling,
        // which closes the activity, when there is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo replies delivered to the running activity are routed from here to onResponse.
        weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    protected void onPause() {
        // Reloads the page every time the activity pauses, before the superclass pause runs.
        webView.reload();
        super.onPause();
    }

    @SuppressWarnings("static-access")
    @Override
    public void onResponse(BaseResponse baseResp) {

        // OK, cancel and fail each show a toast, and only OK logs the Forward analytics event.
        // After any of the three, the activity closes when it was opened just to share to Weibo,
        // or when pageUrl is still url. Other codes are ignored.
        switch (baseResp.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                DebugUtils.logError(logTag, "WBConstants.ErrorCode.ERR_OK");
                Toast.makeText(getApplicationContext(), "微博分享成功",
                        100).show();
                MobclickAgent.onEvent(getApplicationContext(), "Forward");
                DebugUtils.logError(logTag, "mShareto = " + shareTo);
                if ((shareTo != null && shareTo.equals("weibo")) || pageUrl.equals("url")) {
                    finish();
                }
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                DebugUtils.logError(logTag, "WBConstants.ErrorCode.ERR_CANCEL");
                Toast.makeText(getApplicationContext(), "取消微博分享",
                        100).show();
                DebugUtils.logError(logTag, "mShareto = " + shareTo);
                if ((shareTo != null && shareTo.equals("weibo")) || pageUrl.equals("url")) {
                    finish();
                }
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                DebugUtils.logError(logTag, "WBConstants.ErrorCode.ERR_FAIL");
                Toast.makeText(getApplicationContext(), "微博分享不成功",
                        100).show();
                DebugUtils.logError(logTag, "mShareto = " + shareTo);
                if ((shareTo != null && shareTo.equals("weibo")) || pageUrl.equals("url")) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
