/*
 * On a tap, starts WXEntryActivity with the "ACTION_MarketingActivities" action and an empty
 * "back" extra, then finishes the MyWebView that owns this listener.
 */
package com.telraria.paike.weipai;

import android.content.Intent;
import android.view.View;

import com.telraria.wxapi.WXEntryActivity;

final class WxMarketingClickListener implements View.OnClickListener {
    final MyWebView webView;

    WxMarketingClickListener(MyWebView activity) {
            this.webView = activity;
    }

    @Override
    public final void onClick(View paramView) {
            Intent localIntent = new Intent(this.webView.getApplicationContext(), WXEntryActivity.class);
            localIntent.putExtra("action", "ACTION_MarketingActivities");
            localIntent.putExtra("back", "");
            localIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            this.webView.startActivity(localIntent);
            // finish runs right after startActivity, so the web view screen does not stay in the
            // back stack under WXEntryActivity.
            this.webView.finish();
    }
}
