/*
 * Runs on the UI thread to set a later-delivered bitmap into the image of the ViewHolder captured
 * when the row was bound.
 */
package com.telraria.paike.task;

import android.graphics.Bitmap;

final class SetItemBitmapRunnable implements Runnable {
    final ItemImageCallback owner;
    private final ViewHolder holder;
    private final Bitmap bitmap;

    SetItemBitmapRunnable(ItemImageCallback itemImageCallback, ViewHolder viewHolder, Bitmap bitmap) {
        owner = itemImageCallback;
        holder = viewHolder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        holder.image.setImageBitmap(bitmap);
    }
}
