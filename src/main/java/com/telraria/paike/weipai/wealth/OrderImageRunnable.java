/*
 * Sets a loaded bitmap on an order row, on the UI thread, but only if the row still shows the
 * thumb it was loaded for.
 */
package com.telraria.paike.weipai.wealth;

import android.graphics.Bitmap;

final class OrderImageRunnable implements Runnable {
    final OrderImageCallback callback;
    private final Bitmap bitmap;
    private final WithdrawOrderViewHolder holder;

    OrderImageRunnable(OrderImageCallback callback, Bitmap bitmap, WithdrawOrderViewHolder holder) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.holder = holder;
    }

    /**
     * Example: a row bound to thumb A is recycled for thumb B before A arrives; the tag now equals
     * B, so A's bitmap is dropped. A null bitmap is ignored as well.
     */
    public void run() {
        // a recycled row carries another thumb as its tag
        if (this.bitmap != null && this.callback.key.equals(this.holder.imageView.getTag())) {
            this.holder.imageView.setImageBitmap(this.bitmap);
        }
    }
}
