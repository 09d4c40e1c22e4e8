/*
 * Handles every option in the share popup by the clicked view's id. Cancel and the popup
 * background dismiss the popup. The Weibo, WeChat moments, WeChat chat and QQ options each build a
 * share of the same link and title and pass it to the SDK object held by Invate. The link gets
 * UserPrefs.getShare() in front when a uid is stored. The share options leave the popup open;
 * Weibo results come back through Invate.onResponse and QQ results through Invate.qqListener.
 */
package com.telraria.paike.weipai.invate;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.cafe.vpaik.R;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.util.DebugUtils;

final class ShareOptionClickListener implements View.OnClickListener {
    final Invate invate;

    ShareOptionClickListener(Invate invate) {
        this.invate = invate;
    }

    public final void onClick(View v) {
        switch (v.getId()) {
            // The cancel text and a tap on the popup's root area only dismiss the popup.
            case R.id.cancelTV:
                invate.sharePopup.dismiss();
                break;
            case R.id.rela_share:
                invate.sharePopup.dismiss();
                break;
            case R.id.wbly:
                // Weibo sharing runs only when the installed client reports API support; otherwise
                // only a console line is printed.
                if (invate.weiboApi.isWeiboAppSupportAPI()) {
                    int supportApi = invate.weiboApi.getWeiboAppSupportAPI();
                    System.out.println("supportApi:" + supportApi);
                    // Clients at API level 10351 or higher get the multi-message request; lower
                    // levels get the single-message form. A level of 10350 takes the else branch.
                    // Both forms carry a web page built by createWebpageObject.
                    if (supportApi >= 10351) {
                        DebugUtils.logError(Invate.TAG, "WB sendMultiMessage");
                        WeiboMultiMessage multiMessage = new WeiboMultiMessage();
                        multiMessage.mediaObject = invate.createWebpageObject();
                        SendMultiMessageToWeiboRequest multiRequest = new SendMultiMessageToWeiboRequest();
                        // The transaction is the current time in milliseconds, so each request
                        // gets a new id.
                        multiRequest.transaction = String.valueOf(System.currentTimeMillis());
                        multiRequest.multiMessage = multiMessage;
                        DebugUtils.logError(Invate.TAG, "mWeiboShareAPI.sendRequest");
                        invate.weiboApi.sendRequest(invate.getActivity(), multiRequest);
                    } else {
                        WeiboMessage message = new WeiboMessage();
                        message.mediaObject = invate.createWebpageObject();

                        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
                        request.transaction = String.valueOf(System.currentTimeMillis());
                        request.message = message;
                        invate.weiboApi.sendRequest(invate.getActivity(), request);
                    }

                } else {
                    System.out.println(";;;;;;333");
                }
                break;
            // The moments and chat options build the same web page, title and thumbnail. They
            // differ only in req.scene: WXSceneTimeline here and WXSceneSession below.
            case R.id.wxcircle: {
                DebugUtils.logError(Invate.TAG, "wechatSendReq");

                WXWebpageObject webpage = new WXWebpageObject();
                if (UserPrefs.getUid().length() > 0) {
                    webpage.webpageUrl = UserPrefs.getShare() + "http://203.0.113.10:81/share";
                } else {
                    webpage.webpageUrl = "http://203.0.113.10:81/share";
                }
                WXMediaMessage message = new WXMediaMessage(webpage);
                message.title = "生活费不够了不要紧，教你一招！";

                // bitmapToBytes recycles the decoded bitmap after encoding it; the bitmap is not
                // used afterwards.
                message.thumbData = invate.bitmapToBytes(BitmapFactory.decodeResource(invate.getResources(), R.drawable.share_icon));
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id is the word webpage followed by the current time in
                // milliseconds.
                req.transaction = ("webpage" + System.currentTimeMillis());
                req.message = message;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                invate.wxApi.sendReq(req);
                break;
            }
            case R.id.wxly: {
                DebugUtils.logError(Invate.TAG, "wechatSendReq");

                WXWebpageObject webpage = new WXWebpageObject();
                if (UserPrefs.getUid().length() > 0) {
                    webpage.webpageUrl = UserPrefs.getShare() + "http://203.0.113.10:81/share";
                } else {
                    webpage.webpageUrl = "http://203.0.113.10:81/share";
                }
                WXMediaMessage message = new WXMediaMessage(webpage);
                message.title = "生活费不够了不要紧，教你一招！";

                message.thumbData = invate.bitmapToBytes(BitmapFactory.decodeResource(invate.getResources(), R.drawable.share_icon));
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = ("webpage" + System.currentTimeMillis());
                req.message = message;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                invate.wxApi.sendReq(req);
                break;
            }
            case R.id.qqly: {
                // The QQ bundle carries req_type 1, the title, the summary and the target link; no
                // image key is put into it.
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", "生活费不够了不要紧，教你一招！");
                params.putString("summary", "生活费不够了不要紧，教你一招！");
                if (UserPrefs.getUid().length() > 0) {
                    params.putString("targetUrl", UserPrefs.getShare() + "http://203.0.113.10:81/share");
                } else {
                    params.putString("targetUrl", "http://203.0.113.10:81/share");
                }
                BitmapFactory.decodeResource(invate.getResources(), R.drawable.share_icon);
                // Uses the static Tencent instance created in Invate.onActivityCreated, so that
                // method must have run first; the result goes to invate.qqListener.
                Invate.tencent.shareToQQ(invate.getActivity(), params, invate.qqListener);
                break;
            }
            default:
                break;
        }


    }
}
