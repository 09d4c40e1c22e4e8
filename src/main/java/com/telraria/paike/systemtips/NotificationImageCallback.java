package com.telraria.paike.systemtips;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

/**
 * Puts a loaded bitmap into the image view of the holder that was captured when the load was
 * requested.
 */
final class NotificationImageCallback implements ImageFunc.IImageCallback
{

	final NotificationListAdapter adapter;
	private final NotificationViewHolder tmpHolder;

	NotificationImageCallback(NotificationListAdapter context,
			NotificationViewHolder holder)
	{
		adapter = context;
		tmpHolder = holder;
	}

	@Override
	public final void imageLoaded(Bitmap arg0)
	{
		adapter.activity.runOnUiThread(() -> tmpHolder.image.setImageBitmap(arg0));
	}

}
