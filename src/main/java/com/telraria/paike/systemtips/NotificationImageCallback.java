package com.telraria.paike.systemtips;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

/**
 * Puts a loaded bitmap into the image view of the holder that was captured when the load was
 * requested, unless the row has since been reused for another image.
 */
final class NotificationImageCallback implements ImageFunc.IImageCallback
{

	final NotificationListAdapter adapter;
	private final NotificationViewHolder holder;
	private final String url;

	NotificationImageCallback(NotificationListAdapter adapter,
			NotificationViewHolder holder, String url)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.url = url;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap)
	{
		adapter.activity.runOnUiThread(() -> {
			if (url.equals(holder.image.getTag())) {
				holder.image.setImageBitmap(bitmap);
			}
		});
	}

}
