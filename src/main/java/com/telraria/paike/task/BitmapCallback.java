/*
 * Receives a banner bitmap from ImageFunc and passes it to SetBitmapRunnable through
 * TaskList.runOnUiThread, so the banner view is only touched on the UI thread.
 */
package com.telraria.paike.task;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

final class BitmapCallback implements ImageFunc.IImageCallback {
    final ImageLoadRunnable owner;

    BitmapCallback(ImageLoadRunnable imageLoadRunnable) {
        owner = imageLoadRunnable;
    }

    @Override
    public final void imageLoaded(Bitmap bitmap) {
        owner.owner.taskList.runOnUiThread(new SetBitmapRunnable(this, bitmap));
    }
}
