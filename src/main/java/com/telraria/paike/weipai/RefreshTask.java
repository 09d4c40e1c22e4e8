/*
 * Runs after the pull-to-refresh delay: it sends the banner request again and ends the refresh
 * animation.
 */
package com.telraria.paike.weipai;

final class RefreshTask implements Runnable {
        final WeiTuiMain fragment;

        RefreshTask(WeiTuiMain paramWeiTuiMain) {
                this.fragment = paramWeiTuiMain;
        }

        @Override
        public final void run() {
                this.fragment.requestBanner();
                // finishRefresh runs right after the request is sent, not when the reply reaches
                // doMessage.
                this.fragment.refreshView.finishRefresh();
        }
}
