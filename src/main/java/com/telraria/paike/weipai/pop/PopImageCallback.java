/*
 * Finds the PopList screen at load time through runnable.handler.activity and sets adImage. If
 * several loads finish, the last one to run wins.
 */
package com.telraria.paike.weipai.pop;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

/**
 * Called by ImageFunc once the ad image is loaded; the bitmap is set on the UI thread.
 */
final class PopImageCallback implements ImageFunc.IImageCallback {

	final ImageLoadRunnable runnable;

	PopImageCallback(ImageLoadRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void imageLoaded(final Bitmap bitmap) {
		final PopList activity = runnable.handler.activity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.adImage.setImageBitmap(bitmap);
			}
		});
	}
}
