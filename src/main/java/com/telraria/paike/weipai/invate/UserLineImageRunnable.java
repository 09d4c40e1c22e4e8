package com.telraria.paike.weipai.invate;

import android.graphics.Bitmap;

/**
 * Runs on the UI thread and puts the loaded bitmap into the holder's image view, only if the
 * view still carries the avatar it was loaded for (a recycled row carries another tag).
 */
final class UserLineImageRunnable implements Runnable {
	final UserLineImageCallback callback;
	private final Bitmap bitmap;
	private final UserLineViewHolder holder;
	UserLineImageRunnable(UserLineImageCallback callback,UserLineViewHolder holder,Bitmap bitmap) {
		this.callback=callback;
		this.holder=holder;
		this.bitmap=bitmap;
	}
	public final void run() {
		if(bitmap!=null&&callback.key.equals(holder.imageView.getTag()))
			holder.imageView.setImageBitmap(bitmap);
	}
}
