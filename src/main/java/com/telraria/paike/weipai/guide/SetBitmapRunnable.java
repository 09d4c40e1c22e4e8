package com.telraria.paike.weipai.guide;

import android.graphics.Bitmap;

/**
 * Sets a loaded bitmap on a row's icon, unless the row has since been bound to another thumbnail;
 * posted to the main thread by ImageLoadCallback.
 */
final class SetBitmapRunnable implements Runnable {

	final ImageLoadCallback callback;
	private final Bitmap bitmap;
	private final ViewHolder holder;

	SetBitmapRunnable(ImageLoadCallback callback, ViewHolder holder,
			Bitmap bitmap) {
		this.callback = callback;
		this.holder = holder;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		if (callback.url.equals(holder.icon.getTag())) {
			holder.icon.setImageBitmap(bitmap);
		}
	}
}
