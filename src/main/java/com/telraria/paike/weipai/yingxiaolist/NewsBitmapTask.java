package com.telraria.paike.weipai.yingxiaolist;

import android.graphics.Bitmap;

final class NewsBitmapTask
  implements Runnable
{
    final NewsImageCallback callback;
    private final  ViewHolder holder;
    private final Bitmap bitmap;

    NewsBitmapTask(NewsImageCallback callback, ViewHolder holder,
			Bitmap bitmap) {
		this.callback =callback;
		this.holder =holder;
		this.bitmap = bitmap;
	}

	/**
	 * Runs on the UI thread and sets the thumbnail on the holder captured at bind time, unless the
	 * row has since been bound to another url.
	 */
	public final void run()
    {
      if (this.callback.url.equals(this.holder.image.getTag()))
        this.holder.image.setImageBitmap(this.bitmap);
    }
  }
