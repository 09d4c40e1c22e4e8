/*
 * Receives a list row's bitmap from ImageFunc and posts SetItemBitmapRunnable through
 * TaskList.runOnUiThread, so it is set into that row's ViewHolder on the UI thread.
 */
package com.telraria.paike.task;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

final class ItemImageCallback implements ImageFunc.IImageCallback {
    final TaskAdapter owner;
    private final ViewHolder holder;

    ItemImageCallback(TaskAdapter taskAdapter, ViewHolder viewHolder) {
        owner = taskAdapter;
        holder = viewHolder;
    }

    @Override
    public final void imageLoaded(Bitmap bitmap) {
        owner.taskList.runOnUiThread(new SetItemBitmapRunnable(this, holder, bitmap));
    }
}
