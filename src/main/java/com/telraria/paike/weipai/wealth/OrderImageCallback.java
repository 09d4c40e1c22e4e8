/*
 * Receives a loaded order-row thumbnail and passes it to the UI thread as an OrderImageRunnable.
 * It carries the thumb key the row was bound to, so a stale result can be recognized there.
 */
package com.telraria.paike.weipai.wealth;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

final class OrderImageCallback implements ImageFunc.IImageCallback {
    final WithdrawOrderListAdapter adapter;
    private final WithdrawOrderViewHolder holder;
    // the thumb the row was bound to
    final String key;

    OrderImageCallback(WithdrawOrderListAdapter adapter, WithdrawOrderViewHolder holder, String key) {
        this.adapter = adapter;
        this.holder = holder;
        this.key = key;
    }

    public void imageLoaded(final Bitmap bitmap) {
        // Posted with runOnUiThread so the ImageView is touched only on the UI thread, whichever
        // thread delivers the bitmap.
        this.adapter.activity.runOnUiThread(new OrderImageRunnable(this, bitmap, holder));
    }
}
