/*
 * Ends the completion state of the fragment's refreshView; WeiTuiMain.onComplete posts this task
 * with a one-second delay.
 */
package com.telraria.paike.weipai;

final class StopRefreshTask implements Runnable {
        final WeiTuiMain fragment;

        StopRefreshTask(WeiTuiMain paramWeiTuiMain) {
                this.fragment = paramWeiTuiMain;
        }
        @Override
        public final void run() {
                this.fragment.refreshView.finishCompletion();
        }
}
