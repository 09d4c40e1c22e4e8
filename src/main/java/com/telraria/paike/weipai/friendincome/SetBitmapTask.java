package com.telraria.paike.weipai.friendincome;

import android.graphics.Bitmap;

final class SetBitmapTask implements Runnable{
	private final Bitmap bitmap;
	private final ViewHolder holder;
	final AvatarImageCallback callback;
	SetBitmapTask(AvatarImageCallback avatarimagecallback, ViewHolder viewHolder, Bitmap bitmap1)
	{
		callback = avatarimagecallback;
		holder = viewHolder;
		bitmap = bitmap1;
	}

	@Override
	public final void run() {
		// Runs on the UI thread, posted by AvatarImageCallback, and sets the avatar in the holder
		// it was given, only if the view still carries the avatar it was loaded for (a recycled
		// row carries another tag).
		if (bitmap != null && callback.key.equals(holder.avatar.getTag())) {
			holder.avatar.setImageBitmap(bitmap);
		}
	}
}
