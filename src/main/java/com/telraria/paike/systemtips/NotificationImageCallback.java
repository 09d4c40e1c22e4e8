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
	private final NotificationViewHolder tmpHolder;
	private final String url;

	NotificationImageCallback(NotificationListAdapter context,
			NotificationViewHolder holder, String url)
	{
		adapter = context;
		tmpHolder = holder;
		this.url = url;
	}

	@Override
	public final void imageLoaded(Bitmap arg0)
	{
		adapter.activity.runOnUiThread(() -> {
			if (url.equals(tmpHolder.image.getTag())) {
				tmpHolder.image.setImageBitmap(arg0);
			}
		});
	}

}
