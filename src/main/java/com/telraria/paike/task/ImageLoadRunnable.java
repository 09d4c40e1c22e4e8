/*
 * Loads the banner image for one URL and shows it at once when ImageFunc returns a bitmap;
 * BitmapCallback sets any bitmap delivered later. It then makes the banner open its page on click.
 */
package com.telraria.paike.task;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

final class ImageLoadRunnable implements Runnable {
    final BannerHandler owner;
    private final String url;

    ImageLoadRunnable(BannerHandler bannerHandler, String url) {
        owner = bannerHandler;
        this.url = url;
    }

    @Override
    public final void run() {
        Bitmap bitmap = ImageFunc.getBitmap(url, new BitmapCallback(this), 0, 0, true);
        if (bitmap != null) {
            owner.taskList.webImageView.setImageBitmap(bitmap);
        }
        owner.taskList.webImageView.setOnClickListener(new OpenWebClickListener(this));
    }
}
