/*
 * Runs on the UI thread for BitmapCallback: it logs the delivered bitmap and sets it on TaskList's
 * webImageView, reached through the owner chain.
 */
package com.telraria.paike.task;

import android.graphics.Bitmap;

import com.telraria.paike.util.DebugUtils;

final class SetBitmapRunnable implements Runnable {
    final BitmapCallback owner;
    private final Bitmap bitmap;

    SetBitmapRunnable(BitmapCallback bitmapCallback, Bitmap bitmap) {
        owner = bitmapCallback;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        DebugUtils.logError(TaskList.TAG, "!!!!bitmap = " + bitmap);
        owner.owner.owner.taskList.webImageView.setImageBitmap(bitmap);
    }
}
