/*
 * Handles taps in the share popup by view id. The QQ, two WeChat and Weibo entries call the
 * matching MyWebView share method, and the cancel text or the rela_share view dismisses
 * sharePopup.
 */
package com.telraria.paike.weipai;

import android.view.View;

import com.cafe.vpaik.R;

final class ShareDialogClickListener implements View.OnClickListener {
        final MyWebView webView;

        ShareDialogClickListener(MyWebView activity) {
                this.webView = activity;
        }

        @Override
        public final void onClick(View p1) {
                // An id not listed here matches no case and does nothing. The share cases do not
                // dismiss the popup in this method.
                switch(p1.getId()) {
                case R.id.qqly:
                        MyWebView.onClickShare(this.webView);
                        break;
                case R.id.wxly:
                        // Both WeChat entries call wechatSendReq. Only the wxcircle entry passes
                        // true.
                        MyWebView.wechatSendReq(this.webView, false);
                        break;
                case R.id.wxcircle:
                        MyWebView.wechatSendReq(this.webView, true);
                        break;
                case R.id.wbly:
                        this.webView.shareToWeibo();
                        break;
                case R.id.cancelTV:
                        this.webView.sharePopup.dismiss();
                        break;
                case R.id.rela_share:
                        this.webView.sharePopup.dismiss();
                }

        }
}
