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

/**
 * One listener is shared by every popup entry and dispatches on the clicked view's id. Cancel and
 * the background only dismiss the popup.
 */
final class ShareOptionClickListener implements View.OnClickListener {
    final Invate invate;

    ShareOptionClickListener(Invate paramInvate) {
        invate = paramInvate;
    }

    public final void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.cancelTV:
                invate.sharePopup.dismiss();
                break;
            case R.id.rela_share:
                invate.sharePopup.dismiss();
                break;
            case R.id.wbly:
                // Nothing is shared unless the installed Weibo client supports the share API.
                if (invate.weiboApi.isWeiboAppSupportAPI()) {
                    int i = invate.weiboApi.getWeiboAppSupportAPI();
                    System.out.println("supportApi:" + i);
                    // Clients reporting 10351 or above get the multi-message request; lower values
                    // get the single-message form.
                    if (i >= 10351) {
                        DebugUtils.logError(Invate.TAG, "WB sendMultiMessage");
                        WeiboMultiMessage localWeiboMultiMessage3 = new WeiboMultiMessage();
                        localWeiboMultiMessage3.mediaObject = invate.createWebpageObject();
                        SendMultiMessageToWeiboRequest localSendMultiMessageToWeiboRequest = new SendMultiMessageToWeiboRequest();
                        // The current time in milliseconds gives each request its own transaction
                        // id.
                        localSendMultiMessageToWeiboRequest.transaction = String.valueOf(System.currentTimeMillis());
                        localSendMultiMessageToWeiboRequest.multiMessage = localWeiboMultiMessage3;
                        DebugUtils.logError(Invate.TAG, "mWeiboShareAPI.sendRequest");
                        invate.weiboApi.sendRequest(invate.getActivity(), localSendMultiMessageToWeiboRequest);
                    } else {
                        WeiboMessage localWeiboMessage = new WeiboMessage();
                        localWeiboMessage.mediaObject = invate.createWebpageObject();

                        SendMessageToWeiboRequest localSendMessageToWeiboRequest = new SendMessageToWeiboRequest();
                        localSendMessageToWeiboRequest.transaction = String.valueOf(System.currentTimeMillis());
                        localSendMessageToWeiboRequest.message = localWeiboMessage;
                        invate.weiboApi.sendRequest(invate.getActivity(), localSendMessageToWeiboRequest);
                    }

                } else {
                    System.out.println(";;;;;;333");
                }
                break;
            // The two WeChat cases differ only in scene: Timeline here, Session below.
            case R.id.wxcircle: {
                DebugUtils.logError(Invate.TAG, "wechatSendReq");

                WXWebpageObject localWXWebpageObject3 = new WXWebpageObject();
                // Same link rule as Invate.createWebpageObject.
                if (UserPrefs.getUid().length() > 0) {
                    localWXWebpageObject3.webpageUrl = UserPrefs.getShare() + "http://203.0.113.10:81/share";
                } else {
                    localWXWebpageObject3.webpageUrl = "http://203.0.113.10:81/share";
                }
                WXMediaMessage localWXMediaMessage3 = new WXMediaMessage(localWXWebpageObject3);
                localWXMediaMessage3.title = "生活费不够了不要紧，教你一招！";

                // Decoded fresh each time because bitmapToBytes recycles the bitmap.
                localWXMediaMessage3.thumbData = invate.bitmapToBytes(BitmapFactory.decodeResource(invate.getResources(), R.drawable.share_icon));
                SendMessageToWX.Req localReq3 = new SendMessageToWX.Req();
                localReq3.transaction = ("webpage" + System.currentTimeMillis());
                localReq3.message = localWXMediaMessage3;
                localReq3.scene = SendMessageToWX.Req.WXSceneTimeline;
                invate.wxApi.sendReq(localReq3);
                break;
            }
            case R.id.wxly: {
                DebugUtils.logError(Invate.TAG, "wechatSendReq");

                WXWebpageObject localWXWebpageObject2 = new WXWebpageObject();
                if (UserPrefs.getUid().length() > 0) {
                    localWXWebpageObject2.webpageUrl = UserPrefs.getShare() + "http://203.0.113.10:81/share";
                } else {
                    localWXWebpageObject2.webpageUrl = "http://203.0.113.10:81/share";
                }
                WXMediaMessage localWXMediaMessage2 = new WXMediaMessage(localWXWebpageObject2);
                localWXMediaMessage2.title = "生活费不够了不要紧，教你一招！";

                localWXMediaMessage2.thumbData = invate.bitmapToBytes(BitmapFactory.decodeResource(invate.getResources(), R.drawable.share_icon));
                SendMessageToWX.Req localReq2 = new SendMessageToWX.Req();
                localReq2.transaction = ("webpage" + System.currentTimeMillis());
                localReq2.message = localWXMediaMessage2;
                localReq2.scene = SendMessageToWX.Req.WXSceneSession;
                invate.wxApi.sendReq(localReq2);
                break;
            }
            // Shares the same title, summary and link to QQ. Results go to invate.qqListener.
            case R.id.qqly: {
                Bundle localBundle = new Bundle();
                localBundle.putInt("req_type", 1);
                localBundle.putString("title", "生活费不够了不要紧，教你一招！");
                localBundle.putString("summary", "生活费不够了不要紧，教你一招！");
                if (UserPrefs.getUid().length() > 0) {
                    localBundle.putString("targetUrl", UserPrefs.getShare() + "http://203.0.113.10:81/share");
                } else {
                    localBundle.putString("targetUrl", "http://203.0.113.10:81/share");
                }
                BitmapFactory.decodeResource(invate.getResources(), R.drawable.share_icon);
                // Invate.tencent is set in onActivityCreated, which also wires the share button,
                // so it exists by the time this runs.
                Invate.tencent.shareToQQ(invate.getActivity(), localBundle, invate.qqListener);
                break;
            }
            default:
                break;
        }


    }
}
