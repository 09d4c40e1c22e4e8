/*
 * Moves the banner pager to the fragment's currentPage whenever a message reaches this handler.
 */
package com.telraria.paike.weipai;

import android.os.Handler;
import android.os.Message;

final class BannerHandler extends Handler {
        final WeiTuiMain fragment;

        BannerHandler(WeiTuiMain paramWeiTuiMain) {
                this.fragment = paramWeiTuiMain;
        }

        @Override
        public final void handleMessage(Message paramMessage) {
                // The message's contents are not read, so any message, whatever its what value,
                // just reapplies currentPage.
                this.fragment.bannerPager.setCurrentItem(this.fragment.currentPage);
        }
}
